/*
 * Parses a goods-list response through GoodListVo and sends only the value of its getGoodlist to
 * the router's listener as result 144, not the value object itself.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.category.GoodListVo;

import org.json.JSONException;
import org.json.JSONObject;

class GoodListCallback3 extends BaseCallback
{

    GoodListCallback3(ShopApi2 router)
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
            GoodListVo vo = new GoodListVo(object, 1);
            router.listener.onResult(144, vo.getGoodlist());
        }
        catch (JSONException e)
        {
            // On a JSONException the listener receives code 0 and an empty string.
            router.listener.onResult(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message)
    {
        // Errors go to the listener as they are, through the same onResult call that carries
        // result codes such as 144.
        router.listener.onResult(code, message);
    }

    final ShopApi2 router;
}
