package com.syrizo.kkshop;

import android.view.View;

import java.util.Calendar;

// Ignores clicks that come within 200 ms of the last accepted one
public abstract class ThrottledClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = Calendar.getInstance().getTimeInMillis();
        long duration = now - lastClickTime;
        // Rejected clicks leave lastClickTime unchanged, so a burst fires at most once per 200 ms.
        // The first click passes because lastClickTime starts at 0.
        if (duration > 200) {
            lastClickTime = now;
            onClicked(v);
        }
    }

    public abstract void onClicked(View v);
}
