/*
 * Shows the result screen's clear button only while the search field holds non-blank text,
 * checking on every text change.
 */
package com.syrizo.kkshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class SearchResultTextWatcher implements TextWatcher {
    final SearchResultActivity activity;

    SearchResultTextWatcher(SearchResultActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read back from searchEdit and trimmed rather than taken from s, so "  "
        // counts as empty and hides the button while " a" shows it.
        if ("".equals(this.activity.searchEdit.getText().toString().trim())) {
            this.activity.clearButton.setVisibility(View.GONE);
        } else {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
