/*
 * Throttled click handler that only dismisses ChoicePicActivity's album dialog, leaving the shown
 * album unchanged; its body matches DismissDialogClickListener's.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class CancelDialogClickListener extends ThrottledClickListener {
    final ChoicePicActivity activity;

    CancelDialogClickListener(ChoicePicActivity choicePicActivity) {
        this.activity = choicePicActivity;
    }

    @Override // com.syrizo.kkshop.ThrottledClickListener
    public void onClicked(View view) {
        this.activity.albumDialog.dismiss();
    }
}
