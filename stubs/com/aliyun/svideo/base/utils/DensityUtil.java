// Stand-in for the Aliyun short-video demo helper com.aliyun.svideo.base.utils.DensityUtil:
// dp to pixels with the display's density.
package com.aliyun.svideo.base.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
