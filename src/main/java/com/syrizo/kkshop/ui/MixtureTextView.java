package com.syrizo.kkshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Goods name view of the detail pages. Its text may mix words and image spans.
 */
public class MixtureTextView extends TextView {

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
