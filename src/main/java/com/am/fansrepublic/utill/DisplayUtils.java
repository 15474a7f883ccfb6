/*
 * Fills a DisplayMetrics from the activity's default display and returns its height in pixels.
 */
package com.am.fansrepublic.utill;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measurements in pixels.
 */
public class DisplayUtils {

    public static int screenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
