/*
 * Application subclass whose onCreate only calls the base class.
 */
package com.cytemex.hourglass;

import android.app.Application;

public class MyApp extends Application {

    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
