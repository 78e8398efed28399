/*
 * Click handler that hides the main screen's notice layout with GONE, so it also stops taking
 * layout space; repeat taps are throttled by the base class.
 */
package com.syrizo.kkshop;

import android.view.View;

class HideSecondaryClickListener extends ThrottledClickListener{
    final MainActivity activity;
    HideSecondaryClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClicked(View view) {
        activity.noticeLayout.setVisibility(View.GONE);
    }
}
