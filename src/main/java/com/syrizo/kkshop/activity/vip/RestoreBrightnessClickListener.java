/*
 * Closes QRCodeActivity on a throttled tap and writes its saved originalBrightness back to the
 * system setting; the activity's onDestroy writes the same value again.
 */
package com.syrizo.kkshop.activity.vip;

import android.provider.Settings;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class RestoreBrightnessClickListener extends ThrottledClickListener {
    final QRCodeActivity activity;

    RestoreBrightnessClickListener(QRCodeActivity qrcodeactivity) {
        activity = qrcodeactivity;
    }

    @Override
    public void onClicked(View view) {
        activity.finish();
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, activity.originalBrightness);
    }
}
