/*
 * Swallows touches that fall in the screen region up to the bottom edge of the activity's
 * moreImage view and from its left edge rightward; other touches pass on.
 */
package com.syrizo.kkshop.group;

import android.view.MotionEvent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class GroupDetailTouchListener implements View.OnTouchListener {

    final GroupGoodsDetailActivity activity;

    GroupDetailTouchListener(GroupGoodsDetailActivity activity) {
        this.activity = activity;
        Class cls = Hack.class;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int[] ints = new int[2];
        activity.moreImage.getLocationOnScreen(ints);
        // Example: image at screen (100, 300), 50 tall: a touch at raw (120, 340) is consumed, one
        // at (80, 340) is not.
        if (motionEvent.getRawY() <= ints[1] + activity.moreImage.getMeasuredHeight() && motionEvent.getRawX() >= ints[0]) {
            return true;
        }
        return false;
    }
}
