/*
 * Makes this checkbox exclusive with the return radio: checking it clears returnRadio.
 */
package com.syrizo.kkshop.activity.user;

import android.widget.CompoundButton;

import cn.jiajixin.nuwa.Hack;

class SecondOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ApplayCustomServiceActivity activity;

    SecondOptionCheckListener(final ApplayCustomServiceActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking has no effect on the other option.
        if (isChecked) {
            activity.returnRadio.setChecked(false);
        }
    }
}
