/*
 * Handles a choice in the gender dialog. It builds a new ModifyInfoParam that holds only the
 * gender code, sends it through activity.apiClient.saveInfo and records genderIndex. It then shows
 * the matching genderItems label in sexTextView.
 */
package com.syrizo.kkshop.activity.user;

import android.content.DialogInterface;

import com.syrizo.kkshop.model.param.ModifyInfoParam;

/**
 * Saves the chosen gender: item 0 is 男 ("1"), item 1 is 女 ("2").
 */
class GenderChoiceListener implements DialogInterface.OnClickListener {

    final ModifyUserInfoActivity activity;

    GenderChoiceListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 修改性别信息
        if (which == 0) {
            // A new param is built on each choice, so values from an earlier edit are not sent
            // again along with the gender.
            activity.modifyParam = new ModifyInfoParam();
            activity.modifyParam.setGender("1");
            activity.apiClient.saveInfo(activity.modifyParam);
            activity.genderIndex = 0;
        } else {
            activity.modifyParam = new ModifyInfoParam();
            activity.modifyParam.setGender("2");
            activity.apiClient.saveInfo(activity.modifyParam);
            activity.genderIndex = 1;
        }
        // genderIndex is always 0 or 1 here, so genderItems must hold at least two labels in the
        // same order as the choices.
        activity.sexTextView.setText(activity.genderItems[activity.genderIndex]);
    }
}
