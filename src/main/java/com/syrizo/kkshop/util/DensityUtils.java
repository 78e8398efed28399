package com.syrizo.kkshop.util;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to whole pixels, rounded half up: 23 dp at density 2.0 gives 46.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
