/*
 * A GridView that measures itself with an AT_MOST height so every row is laid out at full height,
 * letting it sit inside a ScrollView, and that keeps its selected item when focus returns.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 以最大高度测量，使全部条目都显示出来（可放在ScrollView中使用）
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;

        // Shifting MAX_VALUE right by 2 keeps the size within the 30 bits a MeasureSpec has for
        // size, clear of the two mode bits.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightSpec);

    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect) {
        int position = 0;

        // Read before super.onFocusChanged, which may change the selection, so it can be put back
        // on gaining focus.
        position = getSelectedItemPosition();

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus == true) {
            setSelection(position);
        }
    }
}
