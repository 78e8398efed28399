/*
 * Click handler whose callback does nothing, so the view consumes throttled clicks without any
 * visible effect.
 */
package com.syrizo.kkshop;

import android.view.View;

class NoOpClickListener extends ThrottledClickListener {
    final MainActivity activity;
    NoOpClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClicked(View view) {
        //NOP
    }
}
