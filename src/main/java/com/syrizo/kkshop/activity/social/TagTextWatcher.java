/*
 * Keeps the clear button's visibility in step with the tag field's content on each text change.
 */
package com.syrizo.kkshop.activity.social;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the tag field holds non-blank text.
 */
class TagTextWatcher implements TextWatcher {
    final ChoiceTagActivity activity;

    TagTextWatcher(ChoiceTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace alone counts as empty: "  " hides the button while " a " shows it.
        if (s.toString().trim().length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
