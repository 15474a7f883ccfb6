package com.am.fansrepublic;

import android.content.res.Resources;

/**
 * Constants and small helpers shared by the screens.
 */
public final class CONST {

    public static String[] image = {};
    public static String[] subName = {};

    private CONST() {
    }

    /**
     * Compares the calendar days of two dates: 0 for the same day. A date written as
     * "yyyy-MM-dd" may be followed by a time; any other text, such as a day label, is compared whole.
     */
    public static int compareToDay(String a, String b) {
        return day(a).compareTo(day(b));
    }

    private static String day(String date) {
        return date.matches("\\d{4}-\\d{2}-\\d{2}.*") ? date.substring(0, 10) : date;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
