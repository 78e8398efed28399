/*
 * Throttled click handler that empties ChoiceTagActivity's tag input field; the tags list and
 * adapter are not touched.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class ClearTagClickListener extends ThrottledClickListener {
    final ChoiceTagActivity activity;

    ClearTagClickListener(ChoiceTagActivity choiceTagActivity) {
        this.activity = choiceTagActivity;
    }

    @Override // com.syrizo.kkshop.ThrottledClickListener
    public void onClicked(View view) {
        this.activity.tagInput.setText("");
    }
}
