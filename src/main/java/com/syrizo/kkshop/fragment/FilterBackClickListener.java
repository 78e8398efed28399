/*
 * Ends the filter screen's host activity the same way the back key does, by calling its
 * onBackPressed from onClicked.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class FilterBackClickListener extends ThrottledClickListener {

    final FilterFragment fragment;

    FilterBackClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClicked(View v) {
        fragment.getActivity().onBackPressed();
    }

}
