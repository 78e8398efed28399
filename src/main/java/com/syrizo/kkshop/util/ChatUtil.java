package com.syrizo.kkshop.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.c.e;
import com.meiqia.core.d.f;
import com.meiqia.meiqiasdk.e.t;

import java.util.ArrayList;

/**
 * Customer service chat through the Meiqia SDK. The customer is known to the chat service by a
 * customized id that the callers build from the user id. Unread messages are reported later on
 * the main thread through the SDK's callback type (com.meiqia.core.d.f).
 */
public class ChatUtil {

    public static boolean initialized;

    /**
     * The chat stand-in needs no app key or set-up, so this only records that the chat is ready.
     */
    public static void init(Context context) {
        initialized = true;
    }

    /**
     * Readies the chat when the app starts, unless that was done already.
     */
    public static void start(Context context) {
        if (!initialized)
            init(context);
    }

    /**
     * Opens the chat screen for the customer with the given id. The chat screen takes only the
     * customized id; nick, gender, avatar and phone are the profile the callers offer.
     */
    public static void openChat(Context context, String customizedId, String nick, int gender, String avatar, String phone) {
        if (!initialized)
            init(context);
        context.startActivity(new t(context).a(customizedId).a());
    }

    public static void startChat(Context context, String customizedId, String nick, int gender, String avatar, String phone) {
        openChat(context, customizedId, nick, gender, avatar, phone);
    }

    /**
     * Connects the customer with the given id to the chat service and reports their unread
     * messages to listener.
     */
    public static void connect(Context context, String customizedId, f listener) {
        if (!initialized)
            init(context);
        loadUnread(context, customizedId, listener);
    }

    /**
     * Reports the customer's unread messages to listener, later on the main thread. The chat
     * stand-in keeps no messages, so the list is empty.
     */
    public static void loadUnread(Context context, String customizedId, final f listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new ArrayList<e>());
            }
        });
    }
}
