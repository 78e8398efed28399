package com.syrizo.kkshop.model.Message;

/**
 * Carries a new unread count for the category named by type.
 */
public class UnreadChangeEvent {

    private int unread;
    private String type;

    public UnreadChangeEvent(int unread, String type) {
        this.unread = unread;
        this.type = type;
    }

    public int getUnread() {
        return unread;
    }

    public String getType() {
        return type;
    }
}
