/*
 * Opens the goods detail screen for the left product of a two-product row, passing that product's
 * id as the "good_id" extra and starting it from the adapter's context.
 */
package com.syrizo.kkshop.adapter;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.model.vip.VipGoodsVo;
import com.syrizo.kkshop.ThrottledClickListener;

class LeftItemClickListener extends ThrottledClickListener {
    final VipGoodsAdapter adapter;
    final VipGoodsVo good;

    /**
     * The product is fixed when the row is bound; the adapter is kept only to reach its context at
     * click time.
     */
    LeftItemClickListener(VipGoodsAdapter adapter, VipGoodsVo good) {
        this.adapter = adapter;
        this.good = good;
    }

    @Override
    public void onClicked(View v) {
        Intent mIntent = new Intent();
        mIntent.setClass(adapter.context, GoodsDetailActivity.class);//跳到商品详情
        mIntent.putExtra("good_id", good.getId());
        adapter.context.startActivity(mIntent);
    }
}
