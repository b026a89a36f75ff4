package com.caltezo.widget.tablayout.listener;

/** One tab of CommonTabLayout; icons are drawable ids shown above the title, 0 for none. */
public interface CustomTabEntity {
    String getTabTitle();

    default int getTabSelectedIcon() {
        return 0;
    }

    default int getTabUnselectedIcon() {
        return 0;
    }
}
