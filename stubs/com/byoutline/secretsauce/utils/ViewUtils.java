/*
 * Stand-in for com.byoutline.secretsauce's ViewUtils (the SecretSauce library is not served):
 * converts density-independent pixels to pixels with the context's display density.
 */
package com.byoutline.secretsauce.utils;

import android.content.Context;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float convertDpToPixel(int dp, Context context) {
        return convertDpToPixel((float) dp, context);
    }
}
