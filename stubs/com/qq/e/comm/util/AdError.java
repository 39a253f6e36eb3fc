// Stand-in for the GDT ad SDK: ad services are not rebuilt.
package com.qq.e.comm.util;

public class AdError {
    public AdError(int errorCode, String errorMsg) {
    }
}
