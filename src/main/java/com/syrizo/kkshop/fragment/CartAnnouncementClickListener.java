/*
 * Opens the cart's announcement in AdsActivity on a throttled tap, passing the announcement's URL
 * and title as the "ads_url" and "title" extras.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.ThrottledClickListener;

class CartAnnouncementClickListener extends ThrottledClickListener {

	final ShopingCartFragment fragment;

	CartAnnouncementClickListener(final ShopingCartFragment f) {
		fragment = f;
	}

	@Override
	public void onClicked(View v) {
		// 跳转广告公告
		Intent intent = new Intent();
		// The announcement is read from fragment.cart at click time, so the cart and its
		// announcement have to be loaded before this view can be tapped.
		intent.putExtra("ads_url", fragment.cart.getAnnouncement().getUrl());
		intent.putExtra("title", fragment.cart.getAnnouncement().getTitle());
		intent.setClass(fragment.getActivity(), AdsActivity.class);
		fragment.startActivity(intent);
	}
}
