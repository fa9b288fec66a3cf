/*
 * Stand-in for com.byoutline.secretsauce's CustomFontTextView (the SecretSauce library is not
 * served): a plain TextView that layouts can name; it draws with the theme's default font.
 */
package com.byoutline.secretsauce.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
