/*
 * Checks the status field of a confirm-order response. Status 1 yields a ComfirmOrderVo built from
 * data and sent to the listener as result 149; anything else forwards the server's message as
 * result 1.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.ComfirmOrderVo;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmOrderCallback2 extends BaseCallback
{

    ConfirmOrderCallback2(ShopApi2 router)
    {
        this.router = router;
        // Referencing the hot-fix class keeps this class from being preverified
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String body)
    {
        try
        {
            JSONObject object = new JSONObject(body);
            // optInt returns 0 for a missing or non-numeric status, so such responses take the
            // failure branch. optString likewise gives an empty message when none is sent.
            if (object.optInt("status") == 1)
            {
                JSONObject data = object.optJSONObject("data");
                ComfirmOrderVo vo = new ComfirmOrderVo(data, 1);
                router.listener.onResult(149, vo);
            }
            else
            {
                router.listener.onResult(1, object.optString("message"));
            }
        }
        catch (JSONException e)
        {
            router.listener.onResult(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message)
    {
        router.listener.onResult(code, message);
    }

    final ShopApi2 router;
}
