/* Stand-in for the Meiqia customer chat SDK's chat intent builder (ProGuard name e.t): a(String) sets the
 * customer's id and a() builds the Intent that opens the chat screen (MQConversationActivity, also a stand-in). */
package com.meiqia.meiqiasdk.e;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class t {
    private final Context context;
    private String customizedId;

    public t(Context context) {
        this.context = context;
    }

    public t a(String customizedId) {
        this.customizedId = customizedId;
        return this;
    }

    public Intent a() {
        return new Intent(context, MQConversationActivity.class)
                .putExtra(MQConversationActivity.EXTRA_CUSTOMIZED_ID, customizedId);
    }
}
