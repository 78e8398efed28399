/*
 * Click handler for the right cell of a GoodsGridAdapter row. When the adapter's listener is set,
 * it reports the bound goods id as a string.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

class GoodsRightClickListener extends ThrottledClickListener {
    final GoodsGridAdapter adapter;
    final GoodVo goods;

    GoodsRightClickListener(GoodsGridAdapter adapter, GoodVo goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClicked(View v) {
        if(adapter.listener!=null)adapter.listener.onGoodsClick(goods.getId()+"");
    }
}
