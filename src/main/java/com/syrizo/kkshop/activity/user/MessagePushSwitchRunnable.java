/*
 * Flips the push switch to the opposite checked state. activity.syncing is held false during the
 * change and set to true afterwards, whatever its value was before the run.
 */
package com.syrizo.kkshop.activity.user;

import com.rey.material.widget.Switch;

class MessagePushSwitchRunnable implements Runnable {

    private final MessagePushSetActivity activity;
    private final Switch pushSwitch;

    MessagePushSwitchRunnable(MessagePushSetActivity activity, Switch pushSwitch) {
        this.activity = activity;
        this.pushSwitch = pushSwitch;
    }

    @Override
    public void run() {
        activity.syncing = false;
        if (pushSwitch.isChecked()) {
            pushSwitch.setChecked(false);
        } else {
            pushSwitch.setChecked(true);
        }
        activity.syncing = true;
    }
}
