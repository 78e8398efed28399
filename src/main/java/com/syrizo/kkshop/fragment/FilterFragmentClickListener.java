/*
 * Forwards a click to the filter fragment's showTagPanel and passes the clicked view along.
 * Callers can only get this listener through create, because the constructor is private.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

final class FilterFragmentClickListener implements View.OnClickListener {

    private final FilterFragment fragment;

    private FilterFragmentClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FilterFragment fragment) {
        return new FilterFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.showTagPanel(v);
    }

}
