/*
 * Lets the Done key on the soft keyboard submit the login form.
 */
package com.syrizo.kkshop.activity.user;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

    private final LoginMainActivity activity;

    LoginEditorActionListener(LoginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done starts the login and returns true to consume the action; any other action returns
        // false so the editor's default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.login();
            return true;
        }
        return false;
    }
}
