/*
 * Opens the carousel link of a home-page row when its image is tapped, passing the adapter's
 * context and that row's carousel data to AppUtils2.openCarouselLink.
 */
package com.syrizo.kkshop.adapter2;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.util.AppUtils2;

class IndexCarouselClickListener extends ThrottledClickListener {

    final IndexCarouselAdapter adapter;
    final int position;

    IndexCarouselClickListener(IndexCarouselAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        // The item is looked up by position at click time, so it comes from the adapter's list as
        // it is then.
        AppUtils2.openCarouselLink(adapter.context, adapter.items.get(this.position).getCarouselVo());

    }
}
