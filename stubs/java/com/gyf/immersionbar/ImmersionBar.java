// Replacement for the ImmersionBar library (not served here): the status bar height only.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.res.Resources;

public class ImmersionBar {
    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
