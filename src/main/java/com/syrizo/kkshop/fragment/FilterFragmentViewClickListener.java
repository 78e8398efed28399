/*
 * Forwards a click to the filter fragment's showFilterPanel with the clicked view. Instances come
 * only from create, which returns them as View.OnClickListener.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

final class FilterFragmentViewClickListener implements View.OnClickListener {

    private final FilterFragment fragment;

    private FilterFragmentViewClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FilterFragment fragment) {
        return new FilterFragmentViewClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.showFilterPanel(v);
    }

}
