/*
 * When status is 1, posts the response message to the ApiClient's handler with what 147 and arg1
 * set to the constructor's value; other statuses send nothing. Malformed JSON goes to the response
 * listener as code 149 instead of 0.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class MessageArgCallback extends BaseCallback
{
    /**
     * Copied into arg1 of each success message.
     */
    final int arg;

    MessageArgCallback(ApiClient apiclient, int i)
    {
        super();
        host = apiclient;
        arg = i;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            if (jsonobject.optInt("status") == 1)
            {
                // obtainMessage targets the handler, so sendToTarget delivers on that handler's
                // thread.
                Message message = host.handler.obtainMessage();
                message.obj = jsonobject.optString("message");
                message.what = 147;
                message.arg1 = arg;
                message.sendToTarget();
            }
        }
        catch (JSONException jsonexception)
        {
            host.responseListener.onResponse(149, "");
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
