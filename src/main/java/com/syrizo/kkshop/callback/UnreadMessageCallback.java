package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.Message.UnreadMessageEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadMessageCallback extends BaseCallback
{

    UnreadMessageCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            // Success goes to EventBus, not the listener, and optInt gives 0 when the count key is
            // missing. Parse failures still reach the listener as code 0.
            JSONObject jsonobject = (new JSONObject(s)).optJSONObject("data");
            int i = jsonobject.optInt("unread_messages_number");
            EventBus.getDefault().post(new UnreadMessageEvent(i));
            return;
        }
        catch (JSONException jsonexception)
        {
            host.responseListener.onResponse(0, "");
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s)
    {
        host.responseListener.onResponse(i, s);
    }

    final ApiClient host;
}
