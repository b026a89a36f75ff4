package com.caltezo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** Formats a time in milliseconds with the given pattern, e.g. "yyyy-MM-dd". */
    public static String getDateToYMDString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm". */
    public static String getDateTo3String(long millis) {
        return getDateToYMDString(millis, "yyyy-MM-dd HH:mm");
    }
}
