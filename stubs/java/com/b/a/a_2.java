/* Stand-in for SystemBarTintManager (com.readystatesoftware.systembartint) under its ProGuard names
 * com.b.a.a_2: a(boolean) turns the status bar tint on or off, a(int) tints the status bar with a colour
 * resource. The colour is set on the window's status bar where the API allows it (Android 5.0 and up);
 * no tint view is drawn. */
package com.b.a;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

public class a_2 {
    private final Activity activity;
    private boolean statusBarTintEnabled;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public void a(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    @SuppressWarnings("deprecation")
    public void a(int colorRes) {
        if (!statusBarTintEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
