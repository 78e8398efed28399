package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the goods like body into a CommonVo and passes the whole object to the listener under
 * code 147, the like reply of the goods detail screens.
 */
class LikeCallback extends BaseCallback
{

    LikeCallback(ShopApi2 router)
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
            router.listener.onResult(147, vo);
        }
        catch (JSONException e)
        {
            // A body that is not valid JSON is reported as code 0 with an empty message.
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
