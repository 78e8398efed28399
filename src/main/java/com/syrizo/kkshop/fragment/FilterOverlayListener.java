/*
 * Routes touches on the filter image's overlay layer: the four overlay callbacks do nothing, and
 * only label presses and clicks are acted on.
 */
package com.syrizo.kkshop.fragment;

import com.obtevo.AnimateLabelView;
import com.obtevo.MyImageViewDrawableOverlay;
import com.obtevo.OverlayDrawable;

class FilterOverlayListener implements MyImageViewDrawableOverlay.OverlayListener {

    final FilterFragment fragment;

    FilterOverlayListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOverlayDown(OverlayDrawable overlay) {
    }

    @Override
    public void onOverlayFocusChange(OverlayDrawable overlay, OverlayDrawable newOverlay) {
    }

    @Override
    public void onOverlayMove(OverlayDrawable overlay) {
    }

    @Override
    public void onOverlayClick(OverlayDrawable overlay) {
    }

    @Override
    public void onLabelDown(AnimateLabelView drawable) {
        // Pressing any label other than the fragment's current labelView raises that label's
        // outer-side click; pressing labelView itself does nothing here.
        if (!drawable.equals(fragment.labelView)) {
            drawable.notifyOuterSideClick();
        }
    }

    @Override
    public void onLabelClick(AnimateLabelView drawable) {
        // A click is handed to the label itself.
        drawable.handleInnerClick();
    }

}
