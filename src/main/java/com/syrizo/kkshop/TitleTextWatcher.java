package com.syrizo.kkshop;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refits the title's padding each time the page title changes, so a long title does not run under
 * the close button.
 */
class TitleTextWatcher implements TextWatcher {
    final AdsActivity activity;

    TitleTextWatcher(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.adjustTitlePadding();
    }
}
