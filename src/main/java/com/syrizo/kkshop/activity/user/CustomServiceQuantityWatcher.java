/*
 * Clamps the return or exchange quantity field while the user types, keeping the number between 1
 * and the activity's goodsQty.
 */
package com.syrizo.kkshop.activity.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.jiajixin.nuwa.Hack;

class CustomServiceQuantityWatcher implements TextWatcher {
    final ApplayCustomServiceActivity activity;

    CustomServiceQuantityWatcher(final ApplayCustomServiceActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank input is left alone, so the field may be empty.
        if (!TextUtils.isEmpty(s.toString().trim())) {
            String num = activity.qtyEdit.getText().toString().trim();
            try {
                int numberint = Integer.parseInt(num);
                // With goodsQty 5, typing 9 becomes "5" and typing 0 becomes "1"; setText fires
                // this watcher again, but the new value is in range, so it stops.
                if (numberint > activity.goodsQty)
                    activity.qtyEdit.setText("" + activity.goodsQty);
                else if (numberint == 0)
                    activity.qtyEdit.setText("1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
