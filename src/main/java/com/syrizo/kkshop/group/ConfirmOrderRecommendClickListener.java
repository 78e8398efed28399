/*
 * Starts group-buy checkout for the first entry of the detail's recommend list, then dismisses the
 * popup and finishes the detail screen, which removes it from the back stack. The
 * order-confirmation activity receives a one-item CartGood under "good", with is_group set to
 * true.
 */
package com.syrizo.kkshop.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.ComfirmOrderActivity;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.user.CartGood;

import java.util.ArrayList;
import java.util.List;

class ConfirmOrderRecommendClickListener extends ThrottledClickListener {

    final GroupGoodsDetailActivity activity;
    final PopupWindow popupWindow;

    ConfirmOrderRecommendClickListener(GroupGoodsDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClicked(View v) {
        Intent intent1=new Intent();
        intent1.setClass(activity, ComfirmOrderActivity.class);
        CartGood good=new CartGood();
        GoodVo goodVo=new GoodVo();
        goodVo.setIs_check(1);
        // This assumes a non-empty recommend list, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        if (!TextUtils.isEmpty(activity.goodsDetail.getmRecommendVoList().get(0).getStock_id())){
            goodVo.setStock_id(Integer.parseInt(activity.goodsDetail.getmRecommendVoList().get(0).getStock_id()));
        }
        if (!TextUtils.isEmpty(activity.goodsDetail.getmRecommendVoList().get(0).getSupplier_goods_stock_id())){
            // Non-empty ids are parsed with Integer.parseInt, which throws on non-numeric text.
            // The supplier id comes from getSupplier_goods_stock_id.
            good.setSupplier_id(Integer.parseInt(activity.goodsDetail.getmRecommendVoList().get(0).getSupplier_goods_stock_id()));
        }
        if (!TextUtils.isEmpty(activity.goodsDetail.getmRecommendVoList().get(0).getActive_id())){
            goodVo.setActive_id(Integer.parseInt(activity.goodsDetail.getmRecommendVoList().get(0).getActive_id()));
        }
        if (!TextUtils.isEmpty(activity.goodsDetail.getmRecommendVoList().get(0).getGroupbuy_group_id())){
            // Only the group-buy group id is copied as a string.
            goodVo.setGroupbuy_group_id(activity.goodsDetail.getmRecommendVoList().get(0).getGroupbuy_group_id());
        }
        List<GoodVo> goodVos=new ArrayList<>();
        goodVos.add(goodVo);
        good.setGoods(goodVos);
        // The goods type is taken from the detail itself, not from the recommend entry.
        good.setGoods_type(activity.goodsDetail.getGrouptype());
        intent1.putExtra("good",good);
        intent1.putExtra("is_group",true);
        activity.startActivity(intent1);
        popupWindow.dismiss();
        activity.finish();
    }

}
