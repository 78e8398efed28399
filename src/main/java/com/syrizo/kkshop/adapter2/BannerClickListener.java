/*
 * A click handler that looks up the item at its stored position in BannerPagerAdapter2.items when
 * clicked, not when built, and passes it with the adapter's context to AppUtils2.openCarouselLink.
 * The items list must have an entry at that position.
 */
package com.syrizo.kkshop.adapter2;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.util.AppUtils2;

class BannerClickListener extends ThrottledClickListener {

	final BannerPagerAdapter2 adapter;
	final int position;

	BannerClickListener(BannerPagerAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClicked(View v) {
		AppUtils2.openCarouselLink(adapter.context, adapter.items.get(position));
	}

}
