/* Stand-in for the Umeng feedback SDK's FeedbackAgent. No network: the feedback service is not there, so
 * starting the feedback screen opens nothing. */
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
    public FeedbackAgent(Context context) {
    }

    public void setWelcomeInfo(String welcomeInfo) {
    }

    public void startFeedbackActivity() {
    }
}
