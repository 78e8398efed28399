/*
 * Posts the plain string "gotoindex" on the default EventBus for any String subscriber; the
 * fragment field is never read.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

import de.greenrobot.event.EventBus;

class CartGotoIndexClickListener extends ThrottledClickListener {

	final ShopingCartFragment fragment;

	CartGotoIndexClickListener(final ShopingCartFragment f) {
		fragment = f;
	}

	@Override
	public void onClicked(View v) {
		EventBus.getDefault().post("gotoindex");
	}

}
