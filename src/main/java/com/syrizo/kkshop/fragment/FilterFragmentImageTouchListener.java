/*
 * Adapts the image view's c_2 callback to the filter fragment: when the view invokes a(), the
 * listener calls addTag on the fragment it was created for.
 */
package com.syrizo.kkshop.fragment;

import com.imagezoom.ImageViewTouch;

final class FilterFragmentImageTouchListener implements ImageViewTouch.c_2 {

    private final FilterFragment fragment;

    private FilterFragmentImageTouchListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    public static ImageViewTouch.c_2 create(FilterFragment fragment) {
        return new FilterFragmentImageTouchListener(fragment);
    }

    @Override
    public void a() {
        fragment.addTag();
    }

}
