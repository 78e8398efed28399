/*
 * Click handler that hides the main screen's index tip layout with GONE, removing it from layout;
 * clicks pass the base class throttle first.
 */
package com.syrizo.kkshop;

import android.view.View;

class HideViewClickListener extends ThrottledClickListener{
    final MainActivity activity;
    HideViewClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClicked(View view) {
        activity.indexTipLayout.setVisibility(View.GONE);
    }
}
