/*
 * Click handler that subscribes the entered phone number to an arrival notice for the goods' stock
 * id, through the activity's presenter, and then dismisses the dialog.
 */
package com.syrizo.kkshop.activity;

import android.view.View;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.category.NoticeParam;

class StockNoticeSubmitClickListener extends ThrottledClickListener {
    final GoodsDetailActivity activity;
    final EditText text;

    StockNoticeSubmitClickListener(GoodsDetailActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        NoticeParam noticeParam = new NoticeParam();
        // This reads goodsDetail on the activity, so the goods detail must already be loaded.
        noticeParam.setId(activity.goodsDetail.getGoods_stock_id());
        // The phone text is trimmed, which drops surrounding spaces. An empty field still produces
        // a request.
        noticeParam.setPhone(text.getText().toString().trim());
        activity.presenter.subscribeArrivalNotice(noticeParam);
        // The dialog is dismissed right after subscribeArrivalNotice returns, and its reference is kept.
        activity.dialog.dismiss();
    }
}
