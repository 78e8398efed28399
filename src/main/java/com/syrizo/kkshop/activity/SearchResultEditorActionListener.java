/*
 * Reruns the search on the result screen when the keyboard's search action is pressed in its
 * field.
 */
package com.syrizo.kkshop.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

class SearchResultEditorActionListener implements TextView.OnEditorActionListener {
    final SearchResultActivity activity;

    SearchResultEditorActionListener(SearchResultActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH returns true; every other action returns false and falls through
        // to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.activity.search();
            return true;
        }
        return false;
    }
}
