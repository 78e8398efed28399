/*
 * Throttled click handler that calls ChoicePicActivity's openCamera, the same call
 * PhotoItemClickListener makes for a tap on the grid's first cell.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class PickImageClickListener extends ThrottledClickListener {
    final ChoicePicActivity activity;

    PickImageClickListener(ChoicePicActivity choicePicActivity) {
        this.activity = choicePicActivity;
    }

    @Override // com.syrizo.kkshop.ThrottledClickListener
    public void onClicked(View view) {
        this.activity.openCamera();
    }
}
