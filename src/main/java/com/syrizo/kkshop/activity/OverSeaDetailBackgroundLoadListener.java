package com.syrizo.kkshop.activity;

/**
 * The same blurred copy, made again when the country data arrives, of the header image then shown:
 * the url the page was opened with, or else the country's own background.
 */
class OverSeaDetailBackgroundLoadListener extends OverSeaDetailImageLoadListener {

    OverSeaDetailBackgroundLoadListener(OverSeaDetailActivity activity) {
        super(activity);
    }
}
