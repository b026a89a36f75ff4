/*
 * Starts activities from any Context, adding FLAG_ACTIVITY_NEW_TASK when that context is not an
 * Activity, as Android requires.
 */
package com.caltezo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PageSwitchUtil {
    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void finish(Activity activity) {
        activity.finish();
    }
}
