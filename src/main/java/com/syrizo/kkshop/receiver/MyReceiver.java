/*
 * Handles JPush broadcasts by their action. Registration and connection changes are only logged.
 * Custom messages and arriving notifications post string events on the default EventBus. Opened
 * notifications route the user to a screen chosen by the "type" field of the notification's JSON
 * extras. Routing reads the saved phone and password from the "CurrentStoreId" preferences: if
 * either is empty, the login screen opens with a goto_type extra naming the intended destination;
 * otherwise the destination opens directly.
 */
package com.syrizo.kkshop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.syrizo.kkshop.activity.user.GoodsConfirmActivity;
import com.syrizo.kkshop.activity.user.GoodsLogisticActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.user.MessageActivityV2;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.LogUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Every broadcast, including unhandled actions, is logged with all its extras before
		// dispatch.
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d("JPush",
					"[MyReceiver] 接收Registration Id : "
							+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush",
					"[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// Posts the plain string event "reload_unread". The same event is posted again after a
			// notification arrives.
			EventBus.getDefault().post("reload_unread");

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
			if (extras != null) {
				try {
					JSONObject jsonObject = new JSONObject(extras);
					// optString gives a non-null string even when "type" is absent, so some type
					// event is always posted. Malformed JSON skips only this post; the
					// reload_unread event below is still sent.
					String type = jsonObject.optString("type");
					EventBus.getDefault().post(type);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			EventBus.getDefault().post("reload_unread");
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
			if (extras != null) {
				try {
					JSONObject jsonObject = new JSONObject(extras);
					String type = jsonObject.optString("type");
					if (type != null) {
						Intent intent0 = new Intent();
						// These stored credentials decide the routing below. An empty phone or
						// password is treated as logged out.
						SharedPreferences sp = context.getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
						String user_phone = sp.getString("user_phone", "");
						String user_pwd = sp.getString("user_pwd", "");
						Intent intent01 = new Intent();
						// The main activity is launched first, if it resolves, so the target
						// screen opens on top of it. FLAG_ACTIVITY_NEW_TASK is needed because a
						// receiver's context is not an activity.
						intent01.setClassName("com.easyder.kkshop", "com.syrizo.kkshop.MainActivity");
						ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent01, 0);
						if (resolveInfo != null) {
							intent01.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							context.startActivity(intent01);
						}
						// These four types share one path. "logistics" opens order tracking keyed
						// by the "identification" field; the other three open the message screen
						// with the push type as an extra.
						if (type.equals("comment") || type.equals("like") || type.equals("logistics") || type.equals("user")) {
							if ("logistics".equals(type)) {
								String orderNo = jsonObject.optString("identification");
								if (TextUtils.isEmpty(user_phone) || TextUtils.isEmpty(user_pwd)) {
									// On the login route, the order number travels under the
									// "type" key rather than "order_no".
									intent0.putExtra("goto_type", "jpush_toLogistics");
									intent0.putExtra("type", orderNo);
									intent0.setClass(context, LoginMainActivity.class);
									intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
									context.startActivity(intent0);
								} else {
									intent0.setClass(context, GoodsLogisticActivity.class);
									intent0.putExtra("order_no", orderNo);
									intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
									context.startActivity(intent0);
								}
							} else {
								if (TextUtils.isEmpty(user_phone) || TextUtils.isEmpty(user_pwd)) {
									// Here "type" carries the push type itself, not an order
									// number.
									intent0.putExtra("goto_type", "jpush_toMessage");
									intent0.putExtra("type", type);
									intent0.setClass(context, LoginMainActivity.class);
									intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
									context.startActivity(intent0);
								} else {
									LogUtil.d("testjpush   ", AppConfig.debugMode + "");
									intent0.setClass(context, MessageActivityV2.class);
									intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
									intent0.putExtra("type", type);
									context.startActivity(intent0);
								}
							}
						} else if ("active".equals(type)) {
							// Activity pushes wrap the title and url in a CarouselVo flagged as
							// coming from JPush, and AppUtils2 opens it. No credential check is
							// made on this path.
							String alert = jsonObject.optString("title");
							String url = jsonObject.optString("url");
							CarouselVo vo = new CarouselVo();
							vo.setLink(url);
							vo.setTitle(alert);
							vo.setJpushType(true);
							AppUtils2.openCarouselLink(context, vo);

						} else if (type.equals("order")) {
							// Order pushes open the confirm screen with is_group_order fixed to
							// true. The login fallback uses its own goto_type.
							String orderNo = jsonObject.optString("identification");
							if (TextUtils.isEmpty(user_phone) || TextUtils.isEmpty(user_pwd)) {
								intent0.putExtra("goto_type", "jpush_to_goodcomfirmactivity");
								intent0.putExtra("type", orderNo);
								intent0.setClass(context, LoginMainActivity.class);
								intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
								context.startActivity(intent0);
							} else {
								LogUtil.d("testjpush   ", AppConfig.debugMode + "");
								intent0.setClass(context, GoodsConfirmActivity.class);
								intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
								intent0.putExtra("is_group_order", true);
								intent0.putExtra("order_no", orderNo);
								context.startActivity(intent0);
							}
						}


					}
				} catch (JSONException e) {
					// Parsing fails before anything is launched, so a malformed extras string only
					// prints a stack trace.
					e.printStackTrace();
				}
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is missing.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Reads each key with the getter for its expected type: the notification id as an int, the
	 * connection flag as a boolean, and everything else as a string. A non-string value under any
	 * other key therefore logs as null.
	 */
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
