/*
 * Converts dp to pixels by screen density: 10 dp at density 2.0 gives 20 px.
 */
package com.garrator.ocrsdk.util;

import android.content.Context;

public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
