package com.syrizo.kkshop.ui.wheelview;

/**
 * Hears a wheel start turning under the finger and stop on an item (after the fling and the snap
 * to the nearest item); getCurrentItem then gives the chosen item.
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
