/*
 * Parses a successful response into a SkinVo and reports it under code 100, with the payload
 * chosen by the mode fixed at construction. Error callbacks go to the listener and are then logged
 * under the tag "Test".
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.user.SkinVo;

import org.json.JSONException;
import org.json.JSONObject;

class SkinCallback extends BaseCallback {

	SkinCallback(ApiClient owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	final ApiClient owner;
	final int mode;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			SkinVo skinVo = new SkinVo(jsonObject);
			// Only mode 1 sends the list; any other mode, say 0 or 2, sends the whole SkinVo under
			// the same code.
			if (mode == 1) {
				owner.responseListener.onResult(100,
						skinVo.getList());
			} else {
				owner.responseListener.onResult(100,
						skinVo);
			}
		} catch (JSONException e) {
			owner.responseListener.onResult(0, "");
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int status, String msg) {
		owner.responseListener.onResult(status, msg);
		Log.i("Test", msg);
	}
}
