/*
 * Throttled click handler for AssocitaionListActivity whose onClicked body is empty, so clicks
 * that pass the throttle have no effect.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class EmptyClickListener extends ThrottledClickListener {
    final AssocitaionListActivity activity;

    EmptyClickListener(AssocitaionListActivity associtaionListActivity) {
        this.activity = associtaionListActivity;
    }

    @Override // com.syrizo.kkshop.ThrottledClickListener
    public void onClicked(View view) {
    }
}
