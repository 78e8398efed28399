/* Stand-in for the Umeng analytics SDK's AnalyticsConfig. The key is accepted; nothing is sent anywhere. */
package com.umeng.analytics;

public class AnalyticsConfig {
    public static void setAppkey(String appkey) {
    }
}
