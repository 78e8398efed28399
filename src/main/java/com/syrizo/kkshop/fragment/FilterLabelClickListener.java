/*
 * Opens the tag editor for a label when its outer side is clicked, but only while the fragment is
 * in tag mode; otherwise the click does nothing.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;

import com.obtevo.AnimateLabelView;
import com.syrizo.kkshop.activity.social.EditPicTagActivity;

class FilterLabelClickListener implements AnimateLabelView.OuterSideClickListener {

    final FilterFragment fragment;

    FilterLabelClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOuterSideClick(AnimateLabelView clickedView) {
        if (fragment.tagMode) {
            Intent intent = new Intent(fragment.getActivity(),
                    EditPicTagActivity.class);
            intent.putExtra("info", clickedView.getLabelInfo());
            // indexOf yields -1 if the clicked view is not in labelViews.
            intent.putExtra("index", fragment.labelViews.indexOf(clickedView));
            // The editor is started from the fragment, so its result returns to the fragment's
            // onActivityResult under request code 8080.
            fragment.startActivityForResult(intent,
                    8080);
        }
    }

}
