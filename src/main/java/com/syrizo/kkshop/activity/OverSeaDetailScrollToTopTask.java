/*
 * Scrolls the goods grid back to its first item with no offset from the top; it reaches the
 * activity through the category tab listener that posts it 200 ms after a tab change.
 */
package com.syrizo.kkshop.activity;

import cn.jiajixin.nuwa.Hack;

class OverSeaDetailScrollToTopTask implements Runnable {
    final OverSeaDetailCategoryTabClickListener tabHolder;

    OverSeaDetailScrollToTopTask(OverSeaDetailCategoryTabClickListener tabHolder) {
        this.tabHolder = tabHolder;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        tabHolder.activity.goodsGrid.smoothScrollToPositionFromTop(0, 0);
    }
}
