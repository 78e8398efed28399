/* Stand-in for the Umeng U-Share SDK's log helper; it writes to android.util.Log. */
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
