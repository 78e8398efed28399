/*
 * Parses a status response into a CommonVo, logs its status, and reports it to the router's
 * listener as result 151. Errors are forwarded unchanged.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

class StatusCallback extends BaseCallback
{

    StatusCallback(ShopApi2 router)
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
            CommonVo vo = new CommonVo(object);
            // The status is logged under the tag decodeString before the listener is called, so it
            // appears even if the listener throws.
            Log.i("decodeString", (new StringBuilder("status:")).append(vo.getStatus()).toString());
            router.listener.onResult(151, vo);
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
