package com.syrizo.kkshop.ui.FastHorizontalScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal strip of category tabs. setCurrentTab scrolls the strip so that the chosen tab stands
 * in its middle (or as near as the ends allow).
 */
public class FastHorizontalScrollView extends HorizontalScrollView {
    private LinearLayout tabLayout;

    public FastHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void setTabLayout(LinearLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * offset is added in pixels to the tab's place, e.g. while a page swipe is under way.
     */
    public void setCurrentTab(int index, int offset) {
        if (tabLayout == null || index < 0 || index >= tabLayout.getChildCount())
            return;
        View tab = tabLayout.getChildAt(index);
        int x = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, x), 0);
    }
}
