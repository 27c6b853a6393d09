/*
 * Converts dp to px by screen density, rounding with +0.5f, e.g. 3 dp at density 1.5 gives 5.
 */
package com.bradadex.util;

import android.content.Context;

/**
 * dp 换算
 */
public class DensityUtils {

	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
