/*
 * Shows toasts; show, a and the two-argument showToast all use the short duration via the
 * three-argument showToast.
 */
package com.syrizo.kkshop.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtil {

	public static void show(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
	 */
	public static void showToast(Context context, String text, int duration) {
		// Each call makes and shows a new Toast.
		Toast.makeText(context, text, duration).show();
	}

	public static void a(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}
}
