/*
 * Closes the picture browser when the photo view is tapped; the tap coordinates are ignored, so a
 * single tap anywhere on the image exits.
 */
package com.syrizo.kkshop;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapExitListener implements PhotoViewAttacher.OnViewTapListener{
    final PicBrowserActivity.PicPagerAdapter adapter;
    PhotoTapExitListener(PicBrowserActivity.PicPagerAdapter adapter){ this.adapter = adapter; }

    public void onViewTap(View view, float x, float y) {
        adapter.activity.finish();
    }
}
