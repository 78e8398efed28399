/*
 * Parses the data object of an ApiClient response into an OrderCounterVo and posts it on the
 * default EventBus instead of responseListener. Only EventBus subscribers for that type receive
 * it. Parse failures dispatch 0 with an empty string, and transport errors pass through to
 * responseListener unchanged.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.OrderCounterVo;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCounterCallback extends BaseCallback {
    private final ApiClient host;

    OrderCounterCallback(ApiClient host) {
        this.host = host;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            OrderCounterVo orderCounterVo = new OrderCounterVo(json.optJSONObject("data"));

            EventBus.getDefault().post(orderCounterVo);
        } catch (JSONException e) {
            host.responseListener.dispatch(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {
        host.responseListener.dispatch(i, s);
    }
}
