/*
 * Connects the chat service for the logged-in user. It builds an ID from the user id, encrypts it
 * as UTF-8 and hands the token to ChatUtil.connect; nothing happens when no user is logged in.
 */
package com.syrizo.kkshop.activity.user;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.util.ChatUtil;
import com.syrizo.kkshop.util.EncryptUtils;

class MessageUpdateRunnable implements Runnable {

    private final MessageActivityV2 activity;

    MessageUpdateRunnable(MessageActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (KKshopApplication.getAppInstance().getUserLoginVo() != null) {
            // For example, user id 42 gives the ID "MQ#422016".
            String cusID = "MQ#" + KKshopApplication.getAppInstance().getUserLoginVo().getId() + "2016";
            String token = EncryptUtils.encrypt(cusID, "utf-8");
            ChatUtil.connect(activity, token, activity);
        }
    }
}
