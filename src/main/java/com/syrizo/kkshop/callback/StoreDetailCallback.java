/*
 * Parses a store-detail response with StoreDetailVo and passes the value of getStoreList to the
 * router's listener as result 131. Errors are forwarded and logged.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.store.StoreDetailVo;

import org.json.JSONException;
import org.json.JSONObject;

class StoreDetailCallback extends BaseCallback
{

    StoreDetailCallback(ShopApi2 router)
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
            StoreDetailVo vo = new StoreDetailVo(object);
            // Only the store list reaches the listener; the rest of StoreDetailVo is dropped here.
            router.listener.onResult(131, vo.getStoreList());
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
        // The message is logged under the tag Test after the listener is told.
        Log.i("Test", message);
    }

    final ShopApi2 router;
}
