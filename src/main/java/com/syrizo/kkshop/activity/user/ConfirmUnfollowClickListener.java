/*
 * Confirm button of the unfollow dialog. It asks attentionPresenter to unfollow activity.userId at
 * activity.position, shows loading and closes the dialog. Both activity fields are read at click
 * time, so they must be set before the dialog is shown.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

import me.drakeet.materialdialog.MaterialDialog;

class ConfirmUnfollowClickListener extends ThrottledClickListener {

    final MaterialDialog dialog;

    final MyAttentionActivity activity;

    ConfirmUnfollowClickListener(MyAttentionActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        activity.attentionPresenter.unfollowUser(activity.userId, activity.position);
        activity.showLoading();
        dialog.dismiss();
    }
}
