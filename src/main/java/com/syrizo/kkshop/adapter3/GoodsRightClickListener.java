/*
 * Forwards a tap on a row's right goods cell to the grid adapter's OnGoodsClickListener, with the
 * goods item bound when that row was drawn.
 */
package com.syrizo.kkshop.adapter3;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.kshop.KKShopGoodsVo;

class GoodsRightClickListener extends ThrottledClickListener {

	final KKShopGoodsVo vo;
	final GoodsGridAdapter adapter;

	GoodsRightClickListener(final GoodsGridAdapter adapter, final KKShopGoodsVo vo) {
		this.adapter = adapter;
		this.vo = vo;
	}

	@Override
	public void onClicked(View view) {
		adapter.listener.onGoodsClick(vo);
	}
}
