/*
 * Starts group-buy checkout for the product shown on the detail screen. It wraps a single checked
 * GoodVo in a CartGood and passes it to the order-confirmation activity under "good", with
 * is_group set to true. It then closes the popup and finishes the detail screen.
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

class ConfirmOrderClickListener extends ThrottledClickListener {

    final GroupGoodsDetailActivity activity;
    final PopupWindow popupWindow;

    ConfirmOrderClickListener(GroupGoodsDetailActivity activity, PopupWindow popupWindow) {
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
        // Each id is copied only when it is non-empty. Integer.parseInt throws
        // NumberFormatException on a non-numeric id, and nothing here catches it. The supplier id
        // goes on the CartGood; the stock and active ids go on the GoodVo.
        if (!TextUtils.isEmpty(activity.goodsDetail.getGoods_stock_id())){
            goodVo.setStock_id(Integer.parseInt(activity.goodsDetail.getGoods_stock_id()));
        }
        if (!TextUtils.isEmpty(activity.goodsDetail.getSupplier_id())){
            good.setSupplier_id(Integer.parseInt(activity.goodsDetail.getSupplier_id()));
        }
        if (!TextUtils.isEmpty(activity.goodsDetail.getActive_id())){
            goodVo.setActive_id(Integer.parseInt(activity.goodsDetail.getActive_id()));
        }
        List<GoodVo> goodVos=new ArrayList<>();
        goodVos.add(goodVo);
        good.setGoods(goodVos);
        // The goods type comes from the shown detail's group type.
        good.setGoods_type(activity.goodsDetail.getGrouptype());
        intent1.putExtra("good",good);
        intent1.putExtra("is_group",true);
        activity.startActivity(intent1);
        popupWindow.dismiss();
        // Finishing after startActivity removes the detail screen from the back stack, so going
        // back from the order screen does not return here.
        activity.finish();
    }

}
