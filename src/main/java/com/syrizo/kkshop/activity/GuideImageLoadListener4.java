package com.syrizo.kkshop.activity;

/**
 * The fourth guide page's image from the server; the bundled fourth guide image when it can't be had.
 */
class GuideImageLoadListener4 extends GuideImageLoadListener1 {

    GuideImageLoadListener4(GuiActivity activity) {
        super(activity, "drawable://2130838736");
    }
}
