/*
 * A ListView whose height grows to fit all of its rows, with the three usual constructors for
 * creation from code, from XML, or with a style.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class GoodsDetailInnerListView extends ListView {

    public GoodsDetailInnerListView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public GoodsDetailInnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsDetailInnerListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is replaced, with the largest size a spec can hold. The parent's
        // width spec passes through unchanged, so the width still follows the layout.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
