package com.syrizo.kkshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Title of the web page screen, centred in the title bar.
 */
public class MyTextViewWebTitle extends TextView {

    public MyTextViewWebTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether the title text, at its full length, needs the whole width of the title bar.
     */
    public boolean isFullWidth() {
        if (!(getParent() instanceof View))
            return false;
        float textWidth = getPaint().measureText(getText().toString());
        return textWidth >= ((View) getParent()).getWidth();
    }
}
