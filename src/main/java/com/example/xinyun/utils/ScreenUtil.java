/*
 * Converts density-independent pixels to screen pixels by the display density; for example, 16 dp
 * at density 3.0 gives 48 px.
 */
package com.example.xinyun.utils;

import android.content.Context;

public class ScreenUtil {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
