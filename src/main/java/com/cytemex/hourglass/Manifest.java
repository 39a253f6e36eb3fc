/*
 * Holds the app's custom ad permission name as a string constant.
 */
package com.cytemex.hourglass;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.cytemex.hourglass.openadsdk.permission.TT_PANGOLIN";
    }
}
