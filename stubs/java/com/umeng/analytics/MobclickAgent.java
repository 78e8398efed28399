/* Stand-in for the Umeng analytics SDK's MobclickAgent. No network: page and event reports are accepted and dropped. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
