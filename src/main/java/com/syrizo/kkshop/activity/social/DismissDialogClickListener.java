/*
 * Throttled click handler that only dismisses ChoicePicActivity's album dialog, with the same body
 * as CancelDialogClickListener; the current album and grid stay as they are.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class DismissDialogClickListener extends ThrottledClickListener {
    final ChoicePicActivity activity;

    DismissDialogClickListener(ChoicePicActivity choicePicActivity) {
        this.activity = choicePicActivity;
    }

    @Override // com.syrizo.kkshop.ThrottledClickListener
    public void onClicked(View view) {
        this.activity.albumDialog.dismiss();
    }
}
