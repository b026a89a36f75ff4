/*
 * Stores the Application in a static field during onCreate, so getAppContext returns null before
 * that runs.
 */
package com.caltezo.base;

import android.app.Application;
import android.content.Context;

public class BaseApp extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
