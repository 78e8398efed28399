package com.syrizo.kkshop.model.Message;

/**
 * Carries a single unread count with no category attached.
 */
public class UnreadMessageEvent {

    private int unreadNum;

    public UnreadMessageEvent(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
