/*
 * Converts dp to pixels by display density, rounding to nearest via +0.5.
 */
package com.bradadex.view.rangeseekbar;

import android.content.Context;

public class Utils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
