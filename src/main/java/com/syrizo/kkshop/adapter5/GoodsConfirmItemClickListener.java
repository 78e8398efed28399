/*
 * Opens a product detail screen when a confirmation row is tapped. In group-buy mode it starts
 * GroupGoodsDetailActivity with the stock_id and active_id of the adapter's GroupBuyVo, so every
 * row opens the same group, and setGroupBuy must have been called. Otherwise it starts
 * GoodsDetailActivity with the tapped product's goods_id under the "good_id" extra. Both settings
 * are read from the adapter at tap time.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.group.GroupGoodsDetailActivity;
import com.syrizo.kkshop.model.user.ChildGoodVo;

class GoodsConfirmItemClickListener extends ThrottledClickListener {
    final GoodsConfirmAdapter adapter;
    final ChildGoodVo goods;
    GoodsConfirmItemClickListener(GoodsConfirmAdapter adapter, ChildGoodVo goods) {
        this.adapter = adapter;
        this.goods = goods;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        // 进入到商品详情
        Intent mIntent = new Intent();
        if (adapter.groupBuyMode) {
            mIntent.setClass(adapter.context, GroupGoodsDetailActivity.class);
            mIntent.putExtra("stock_id", adapter.groupBuy.getStock_id());
            mIntent.putExtra("active_id", adapter.groupBuy.getActive_id());
        } else {
            mIntent.setClass(adapter.context, GoodsDetailActivity.class);
            mIntent.putExtra("good_id", goods.getGoods_id());
        }
        adapter.context.startActivity(mIntent);
    }

}
