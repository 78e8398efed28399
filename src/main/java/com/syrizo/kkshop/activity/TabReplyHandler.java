package com.syrizo.kkshop.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Hands every reply on to the screen's own handler with arg1 set to the tab whose list asked for
 * it, so a reply that arrives after the user has changed tabs still goes to that tab. Replies of
 * a client made with the screen's own handler keep arg1 at 0.
 */
public class TabReplyHandler extends Handler {

    private final Handler target;
    private final int tab;

    public TabReplyHandler(Handler target, int tab) {
        this.target = target;
        this.tab = tab;
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        msg.arg1 = tab;
        return target.sendMessageAtTime(msg, uptimeMillis);
    }
}
