/*
 * Toggles ChooseNameActivity's clear button on every edit of its name field, and the other two
 * TextWatcher callbacks are empty.
 */
package com.syrizo.kkshop.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
        // Reads the field itself and trims it, so text made only of spaces still counts as empty
        // and hides the button.
        if("".equals(activity.nameEditText.getText().toString().trim())) {
            activity.clearButton.setVisibility(View.GONE);
            return;
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
            return;
        }
    }
}
