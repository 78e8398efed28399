package com.syrizo.kkshop.activity;

/**
 * The second guide page's image from the server; the bundled second guide image when it can't be had.
 */
class GuideImageLoadListener2 extends GuideImageLoadListener1 {

    GuideImageLoadListener2(GuiActivity activity) {
        super(activity, "drawable://2130838734");
    }
}
