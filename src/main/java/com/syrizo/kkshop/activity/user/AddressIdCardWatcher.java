/*
 * Watches the ID number field and, once the changed text reaches 18 characters, checks its format
 * locally and then asks the upload presenter to verify the number against the entered name.
 * Warnings from a previous check are hidden on every change, so each edit starts from a clean
 * state. Only onTextChanged does work; the other two callbacks are empty.
 */
package com.syrizo.kkshop.activity.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.param.AddressParam;
import com.syrizo.kkshop.util.IdCardValidator;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ToastUtil;

class AddressIdCardWatcher implements TextWatcher {
    final AddAddressActivity activity;

    AddressIdCardWatcher(final AddAddressActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Hiding these first means a stale warning never stays visible while the user edits.
        activity.warningText.setVisibility(View.GONE);
        activity.warningIcon.setVisibility(View.GONE);
        // All four must hold: 18 characters, non-blank trimmed ID and name, and a goodsType other
        // than 0; with a blank name nothing is checked.
        if (s.length() == 18 && !TextUtils.isEmpty(activity.idCardEdit.getText().toString().trim()) && !TextUtils
                .isEmpty(activity.nameEdit.getText().toString().trim()) && activity.goodsType != 0) {
            LogUtil.debug("idcard", "id card number entered");

            // The validator is created lazily on the first 18-character entry and then reused
            // through the activity field.
            if (activity.idCardValidator == null) {
                activity.idCardValidator = new IdCardValidator();
            }
            if (!TextUtils.isEmpty(activity.idCardEdit.getText().toString()) && !activity.idCardValidator.isValid
                    (activity.idCardEdit.getText().toString().trim())) {
                // A format failure only shows a toast, so no server check is made for that entry.
                ToastUtil.show(activity, "身份证号码格式不正确");
            } else {
                // The remote check receives the ID text as entered and the name trimmed.
                AddressParam addressParam = new AddressParam();
                addressParam.setShip_idcard(activity.idCardEdit.getText().toString());
                addressParam.setShip_name(activity.nameEdit.getText().toString().trim());
                activity.picUploadPresenter.checkIdcardAndName(addressParam);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
