/*
 * Handles an ApiClient login response by parsing it into a UserLoginVo. When the status is "1",
 * the app instance stores the vo and uses the authentication token as the push alias. The vo is
 * dispatched as 158 whatever its status, so receivers must check it. Non-JSON bodies dispatch 0;
 * errors pass through and are logged.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

class UserLoginCallback extends BaseCallback {
    private final ApiClient host;

    UserLoginCallback(ApiClient host) {
        this.host = host;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            UserLoginVo userLoginVo = new UserLoginVo(json);

            // Status is compared as the string "1", so a null status counts as failure without
            // throwing.
            if ("1".equals(userLoginVo.getStatus())) {
                // Both levels are null-checked, so a success without data or authentication still
                // stores the user but leaves the push alias unchanged.
                if (json.optJSONObject("data") != null && json.optJSONObject("data").optJSONObject("authentication") != null) {
                    JSONObject authentication = json.optJSONObject("data").optJSONObject("authentication");
                    KKshopApplication.getAppInstance().setPushAlias(authentication.optString("token"));
                }
                KKshopApplication.getAppInstance().setUserLoginVo(userLoginVo);
                AppConfig.debugMode = true;
            }

            host.responseListener.dispatch(158, userLoginVo);
        } catch (JSONException e) {
            host.responseListener.dispatch(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {
        host.responseListener.dispatch(i, s);
        Log.i("TEST", s);
    }
}
