/*
 * Records on-screen positions of tabs in the category strip for
 * OverSeaDetailCategoryTabClickListener, which compares a tapped tab's x with them and scrolls the
 * strip. The measurement runs only when there are more than 3 categories; otherwise the activity's
 * fields keep their previous values.
 */
package com.syrizo.kkshop.activity;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.overseas.CountryVo;

class OverSeaDetailTabPositionTask implements Runnable {
    final OverSeaDetailActivity activity;
    final CountryVo vo;

    OverSeaDetailTabPositionTask(OverSeaDetailActivity activity, CountryVo vo) {
        this.activity = activity;
        this.vo = vo;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        // Child 3 is read, so this needs at least four categories; with 3 or fewer nothing is
        // measured.
        if (vo.getCatesVoList().size() > 3) {
            // location is one shared array, so each coordinate is copied into a field before the
            // next getLocationOnScreen overwrites it: x of child 3 goes to scrollY, x and y of
            // child 1 to lastScrollY and touchSlop, and x and y of child 0 to pendingOffset and
            // headerOffset.
            activity.cateContainer.getChildAt(3).getLocationOnScreen(activity.location);
            activity.scrollY = activity.location[0];
            activity.cateContainer.getChildAt(1).getLocationOnScreen(activity.location);
            activity.lastScrollY = activity.location[0];
            activity.touchSlop = activity.location[1];
            activity.cateContainer.getChildAt(0).getLocationOnScreen(activity.location);
            activity.pendingOffset = activity.location[0];
            activity.headerOffset = activity.location[1];
        }
    }
}
