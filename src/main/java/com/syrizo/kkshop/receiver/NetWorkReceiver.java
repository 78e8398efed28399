/*
 * Tracks connectivity broadcasts in two static flags that DisconnectToastTask also reads.
 * networkAvailable holds the latest availability. firstEvent keeps the first broadcast that has a
 * network type from producing a toast. A non-empty type updates AppConfig.networkType and may
 * toast a switch to WiFi or mobile. An empty type schedules a delayed disconnect check.
 */
package com.syrizo.kkshop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.NetworkUtil;
import com.syrizo.kkshop.util.ToastUtil;

public class NetWorkReceiver extends BroadcastReceiver {

	public static boolean firstEvent = true;
	public static boolean networkAvailable = true;

	public NetWorkReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
			String type = NetworkUtil.getNetworkType(context);
			LogUtil.d("hrq-----", "网络状态：" + type + "---" + NetworkUtil.isNetworkAvailable(context));
			if (!TextUtils.isEmpty(type)) {
				AppConfig.networkType = type;
				networkAvailable = NetworkUtil.isNetworkAvailable(context);
				// The first broadcast with a type only clears firstEvent, so the initial network
				// state is not announced.
				if (!firstEvent) {
					if (type.equals("WIFI")) {
						if (!KKshopApplication.getInstance().isAppInitialized()) {
							ToastUtil.show(context, "当前已经切换到WiFi网络");
						}
					} else {
						if (!KKshopApplication.getInstance().isAppInitialized()) {
							ToastUtil.show(context, "当前已经切换到移动网络，请注意您的流量哦");
						}
					}
				} else {
					firstEvent = false;
				}
			} else {
				// Clearing firstEvent here means the next connection after an initial offline
				// broadcast is announced.
				firstEvent = false;
				networkAvailable = NetworkUtil.isNetworkAvailable(context);
				// The 2000 ms delay lets a quick reconnect set networkAvailable back to true
				// before DisconnectToastTask reads it. The Handler binds to the looper of the
				// thread running onReceive.
				if (!networkAvailable) {
					// re-check after a delay and report the disconnect if still offline
					new Handler().postDelayed(new DisconnectToastTask(this, context), 2000);
				}
			}
		}
	}

}
