package com.syrizo.kkshop.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear button only while the name field holds non-blank text.
 */
class ClearButtonWatcher implements TextWatcher {
    final ChooseNameActivity activity;

    ClearButtonWatcher(ChooseNameActivity choosenameactivity) {
        activity = choosenameactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Reads the field rather than the callback text and trims it, so a whitespace-only name
        // hides the button.
        if("".equals(activity.nameEditText.getText().toString().trim())) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            activity.clearButton.setVisibility(8);
            return;
        } else {
            activity.clearButton.setVisibility(0);
            return;
        }
    }
}
