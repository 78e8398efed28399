/*
 * Starts group-buy checkout for one entry of the detail's recommend list, chosen by the position
 * given at construction. It builds the same one-item CartGood as the other confirm listeners and
 * opens the order-confirmation activity with is_group set. Unlike them, it leaves the detail
 * screen open and dismisses no popup.
 */
package com.syrizo.kkshop.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.ComfirmOrderActivity;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.user.CartGood;

import java.util.ArrayList;
import java.util.List;

class ConfirmOrderIndexClickListener extends ThrottledClickListener {

    final GroupGoodsDetailActivity activity;
    final int position;

    ConfirmOrderIndexClickListener(GroupGoodsDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        Intent intent1=new Intent();
        intent1.setClass(activity, ComfirmOrderActivity.class);
        CartGood good=new CartGood();
        GoodVo goodVo=new GoodVo();
        goodVo.setIs_check(1);
        // Every lookup re-reads getmRecommendVoList().get(position), so a position outside the
        // list throws IndexOutOfBoundsException.
        if (!TextUtils.isEmpty(activity.goodsDetail.getmRecommendVoList().get(position).getStock_id())){
            goodVo.setStock_id(Integer.parseInt(activity.goodsDetail.getmRecommendVoList().get(position).getStock_id()));
        }
        if (!TextUtils.isEmpty(activity.goodsDetail.getmRecommendVoList().get(position).getSupplier_goods_stock_id())){
            // The supplier id on the CartGood is parsed from getSupplier_goods_stock_id; a
            // non-numeric value throws NumberFormatException.
            good.setSupplier_id(Integer.parseInt(activity.goodsDetail.getmRecommendVoList().get(position).getSupplier_goods_stock_id()));
        }
        if (!TextUtils.isEmpty(activity.goodsDetail.getmRecommendVoList().get(position).getActive_id())){
            goodVo.setActive_id(Integer.parseInt(activity.goodsDetail.getmRecommendVoList().get(position).getActive_id()));
        }
        if (!TextUtils.isEmpty(activity.goodsDetail.getmRecommendVoList().get(position).getGroupbuy_group_id())){
            // The group-buy group id is passed on as a string without parsing, unlike the numeric
            // ids.
            goodVo.setGroupbuy_group_id(activity.goodsDetail.getmRecommendVoList().get(position).getGroupbuy_group_id());
        }
        List<GoodVo> goodVos=new ArrayList<>();
        goodVos.add(goodVo);
        good.setGoods(goodVos);
        // The goods type is taken from the detail itself, not from the recommend entry.
        good.setGoods_type(activity.goodsDetail.getGrouptype());
        intent1.putExtra("good",good);
        intent1.putExtra("is_group",true);
        activity.startActivity(intent1);
    }

}
