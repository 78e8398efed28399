/*
 * A click handler that hands the owning AdsPagerAdapter's context and the CarouselVo captured at
 * construction to AppUtils2.openCarouselLink, so each page opens its own item's link.
 */
package com.syrizo.kkshop.adapter2;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.AppUtils2;

class AdsClickListener extends ThrottledClickListener {

	final AdsPagerAdapter adapter;
	final CarouselVo vo ;

	AdsClickListener(AdsPagerAdapter adapter, CarouselVo vo) {
		this.adapter = adapter;
		this.vo = vo;
	}

	@Override
	public void onClicked(View v) {
		AppUtils2.openCarouselLink(adapter.context, vo);
	}
}
