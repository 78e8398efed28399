package com.syrizo.kkshop.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Tip toast of the login and register screens. One toast is reused, so a new tip replaces the one
 * still showing instead of queueing behind it.
 */
public class MessageToast {
    private final Context context;
    private Toast toast;

    public MessageToast(Context context) {
        this.context = context;
    }

    public void show(String msg) {
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
