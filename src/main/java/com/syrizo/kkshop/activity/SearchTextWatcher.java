/*
 * Toggles the search screen's clear button on every change to the search field: hidden when the
 * trimmed text is empty, visible otherwise.
 */
package com.syrizo.kkshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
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
        // The whole field is re-read and trimmed on each change, so whitespace-only input such as
        // " " hides the button, like an empty field.
        if ("".equals(activity.searchEdit.getText().toString().trim())) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
