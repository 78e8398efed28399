/*
 * Makes this checkbox exclusive with the exchange radio: checking it clears exchangeRadio.
 */
package com.syrizo.kkshop.activity.user;

import android.widget.CompoundButton;

import cn.jiajixin.nuwa.Hack;

class FirstOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ApplayCustomServiceActivity activity;

    FirstOptionCheckListener(final ApplayCustomServiceActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so both options can end up unchecked.
        if (isChecked) {
            activity.exchangeRadio.setChecked(false);
        }
    }
}
