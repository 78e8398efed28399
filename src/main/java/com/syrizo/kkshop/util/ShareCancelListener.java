/*
 * Handles the dialog's cancel button: it clears shareDone before cancelling, so
 * ShareDismissListener finishes the host activity once the dialog closes.
 */
package com.syrizo.kkshop.util;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class ShareCancelListener extends ThrottledClickListener {
    final ShareDialog shareDialog;

    ShareCancelListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClicked(View v) {
        shareDialog.shareDone = false;
        shareDialog.dialog.cancel();
    }
}
