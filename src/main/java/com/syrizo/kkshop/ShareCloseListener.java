/*
 * Closes the share screen on a throttled click without setting a result or posting an event.
 */
package com.syrizo.kkshop;

import android.view.View;

class ShareCloseListener extends ThrottledClickListener{
    final ShareActivity activity;

    ShareCloseListener(ShareActivity activity) { this.activity = activity; }

    @Override
    public void onClicked(View view) {
        activity.finish();
    }
}
