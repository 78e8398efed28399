/*
 * When status is 1, sends the response message string to the ApiClient's handler with what 145;
 * other statuses produce no callback at all. Malformed JSON reports code 146 with an empty string
 * through the response listener, and transport errors are forwarded there and logged under the tag
 * Test.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class MessageStatusCallback extends BaseCallback
{

    MessageStatusCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            if (jsonobject.optInt("status") == 1)
            {
                Message message = host.handler.obtainMessage();
                message.obj = jsonobject.optString("message");
                message.what = 145;
                message.sendToTarget();
            }
        }
        catch (JSONException jsonexception)
        {
            host.responseListener.onResponse(146, "");
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s)
    {
        host.responseListener.onResponse(i, s);
        Log.i("Test", s);
    }

    final ApiClient host;
}
