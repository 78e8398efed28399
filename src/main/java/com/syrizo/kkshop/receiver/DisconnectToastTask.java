/*
 * Runnable that NetWorkReceiver posts with a delay after connectivity drops. When it runs, it
 * reads the receiver's shared static networkAvailable flag again, so a reconnect within the delay
 * suppresses the disconnect toast.
 */
package com.syrizo.kkshop.receiver;

import android.content.Context;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.util.ToastUtil;

class DisconnectToastTask implements Runnable {

        final Context context;
		final NetWorkReceiver receiver;

        DisconnectToastTask(NetWorkReceiver receiver, Context context) {
            this.receiver = receiver;
            this.context = context;
        }

        @Override
        public void run() {
            // check whether we are still offline
            if (!NetWorkReceiver.networkAvailable && !KKshopApplication.getInstance().isAppInitialized()) {
                ToastUtil.show(context, "当前网络已经断开，请检查您的网络");
            }
        }
    }
