/*
 * Reads the data object of an evaluation response into a GoodsDetailEvaluateVo and reports it as
 * result 148 to the router's listener.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.category.GoodsDetailEvaluateVo;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsEvaluateCallback2 extends BaseCallback
{

    GoodsEvaluateCallback2(ShopApi2 router)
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
            // Only the outer body must be valid JSON. A missing data member gives null via
            // optJSONObject, and that null is passed on to GoodsDetailEvaluateVo.
            JSONObject object = (new JSONObject(body)).optJSONObject("data");
            GoodsDetailEvaluateVo vo = new GoodsDetailEvaluateVo(object);
            router.listener.onResult(148, vo);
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
