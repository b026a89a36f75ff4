package com.caltezo.utils;

public class TypeConversionUtil {
    /** The number in the text, or 0 when it is empty or not a whole number. */
    public static long stringToLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
