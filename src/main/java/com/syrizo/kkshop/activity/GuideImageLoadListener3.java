package com.syrizo.kkshop.activity;

/**
 * The third guide page's image from the server; the bundled third guide image when it can't be had.
 */
class GuideImageLoadListener3 extends GuideImageLoadListener1 {

    GuideImageLoadListener3(GuiActivity activity) {
        super(activity, "drawable://2130838735");
    }
}
