/*
 * Finishes the host activity whenever the share dialog closes without shareDone set; an exception
 * from finishing is caught and ignored.
 */
package com.syrizo.kkshop.util;

import android.app.Activity;
import android.content.DialogInterface;

class ShareDismissListener implements DialogInterface.OnDismissListener {
    final ShareDialog shareDialog;
    final Activity activity;

    ShareDismissListener(ShareDialog shareDialog, Activity activity) {
        this.shareDialog = shareDialog;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            if (!shareDialog.shareDone) {
                activity.finish();
            }
        } catch (Exception ex) {
        }
    }
}
