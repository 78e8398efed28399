/*
 * Click handler for the left cell of a GoodsGridAdapter row. When the adapter has a listener, it
 * reports the bound goods id as a string; otherwise the tap is ignored.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

class GoodsLeftClickListener extends ThrottledClickListener {
    final GoodsGridAdapter adapter;
    final GoodVo goods;

    GoodsLeftClickListener(GoodsGridAdapter adapter, GoodVo goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClicked(View v) {
        if(adapter.listener!=null){
            adapter.listener.onGoodsClick(goods.getId()+"");
        }
    }
}
