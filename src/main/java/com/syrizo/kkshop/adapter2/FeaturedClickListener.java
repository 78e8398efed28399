/*
 * A click handler that reads its GoodsAdapter2's featured CarouselVo at click time and opens it
 * through AppUtils2.openCarouselLink with the adapter's static context.
 */
package com.syrizo.kkshop.adapter2;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.util.AppUtils2;

class FeaturedClickListener extends ThrottledClickListener {

	final GoodsAdapter2 adapter;

	FeaturedClickListener(GoodsAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClicked(View v) {
		AppUtils2.openCarouselLink(GoodsAdapter2.context, adapter.featured);
	}
}
