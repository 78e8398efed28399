/*
 * When the user confirms an AppDialog, this callback passes the stored message to the About Us
 * activity's helper through open, together with 0 and "kkguan".
 */
package com.syrizo.kkshop.activity.user;

import com.syrizo.kkshop.ui.AppDialog;

class AboutUsCallback implements AppDialog.ConfirmListener {

    private final AboutUsActivity activity;
    private final String message;

    AboutUsCallback(AboutUsActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onConfirm() {
        activity.activityHelper.open(message, 0, "kkguan");
    }
}
