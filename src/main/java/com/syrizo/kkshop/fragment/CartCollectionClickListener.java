/*
 * Starts GoodsCollectionActivity from the cart fragment on a throttled tap, showing the goods the
 * user has saved.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.GoodsCollectionActivity;

class CartCollectionClickListener extends ThrottledClickListener {

	final ShopingCartFragment fragment;

	CartCollectionClickListener(final ShopingCartFragment f) {
		fragment = f;
	}

	@Override
	public void onClicked(View v) {
		// 点击收藏夹查看自己收藏的商品
		Intent intent = new Intent(fragment.getActivity(), GoodsCollectionActivity.class);
		fragment.startActivity(intent);
	}

}
