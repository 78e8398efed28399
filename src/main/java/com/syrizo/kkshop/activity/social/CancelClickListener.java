/*
 * Cancel button of ChoiceTagActivity's dialog: it sets allowExit to false and dismisses the
 * dialog, keeping the activity open, whereas SaveClickListener sets allowExit to true and
 * finishes.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class CancelClickListener extends ThrottledClickListener {
    final ChoiceTagActivity activity;

    CancelClickListener(ChoiceTagActivity choiceTagActivity) {
        this.activity = choiceTagActivity;
    }

    @Override // com.syrizo.kkshop.ThrottledClickListener
    public void onClicked(View view) {
        this.activity.allowExit = false;
        this.activity.dialog.dismiss();
    }
}
