/*
 * Subscribes the user to an arrival notice for the shown product, using the phone number typed in
 * the dialog, then closes the dialog.
 */
package com.syrizo.kkshop.group;

import android.view.View;
import android.widget.EditText;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.category.NoticeParam;
import me.drakeet.materialdialog.MaterialDialog;

class NoticeSubmitClickListener extends ThrottledClickListener {

    final GroupGoodsDetailActivity activity;
    final EditText editText;
    final MaterialDialog dialog;

    NoticeSubmitClickListener(GroupGoodsDetailActivity activity, EditText editText, MaterialDialog materialDialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = materialDialog;
    }

    @Override
    public void onClicked(View v) {
        NoticeParam noticeParam = new NoticeParam();
        noticeParam.setId(activity.goodsDetail.getGoods_id());
        // Surrounding spaces are trimmed. An empty field is still sent, as an empty string,
        // because nothing here checks it.
        noticeParam.setPhone(editText.getText().toString().trim());
        // The notice is keyed by the shown detail's goods id.
        activity.goodsPresenter.subscribeArrivalNotice(noticeParam);
        dialog.dismiss();
    }

}
