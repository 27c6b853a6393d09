/*
 * Converts density-independent pixels to physical pixels using the context's screen density.
 */
package com.beldetor.business.aution.utils;

import android.content.Context;
import android.os.Handler;

public class DensityUtil2 {
	private static final Handler mainHandler = new Handler();

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest, so 10dp at density 1.5 gives 15.
		return (int) (dp * scale + 0.5f);
	}

	
}
