/*
 * Copies the view pager's measured height into both scrollRange and scrollTrigger; before the
 * pager is measured, that height is 0.
 */
package com.syrizo.kkshop.group;

class MeasureGoodsHeightTask implements Runnable {

    final GroupGoodsDetailActivity activity;

    MeasureGoodsHeightTask(GroupGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollRange =
                activity.viewPager.getMeasuredHeight();
        activity.scrollTrigger = activity.scrollRange;
    }

}
