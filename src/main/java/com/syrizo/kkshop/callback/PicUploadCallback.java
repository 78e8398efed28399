/*
 * Reports the result of one picture upload and tags each outcome with the index given at
 * construction, so the receiver can tell which picture it concerns. A status-1 response becomes a
 * PicVo carrying that index, sent through messageSink as 257. Errors and codes go straight to the
 * presenter's handler as Messages with the index in arg1: 258 for errors and 256 for codes.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PicUploadCallback extends BaseCallback {
    final ShopApi presenter;
    final int index;

    PicUploadCallback(ShopApi shopApi, int i) {
        this.presenter = shopApi;
        this.index = i;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject json = new JSONObject(data);
            LogUtil.log("chc", "chc----pic:sendpic:" + data);
            LogUtil.log("chc", "chc----pic:status:" + json.optInt("status"));
            // Any status other than 1 sends nothing, so no success or failure message arrives for
            // this index.
            if (json.optInt("status") == 1) {
                PicVo pic = new PicVo(json.optJSONObject("data"));
                pic.setIndex(index);
                this.presenter.messageSink.send(257, pic);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure posts 258 with arg1 set to the index.
            Message message = this.presenter.handler.obtainMessage();
            message.what = 258;
            message.arg1 = this.index;
            // obj is an empty string here, whereas onError puts the error body in obj.
            message.obj = "";
            message.sendToTarget();
        }
    }

    @Override
    public void onError(int code, String data) {
        // obtainMessage binds the message to this handler, so sendToTarget delivers it there.
        Message message = this.presenter.handler.obtainMessage();
        message.what = 258;
        message.arg1 = this.index;
        message.obj = data;
        message.sendToTarget();
    }

    @Override
    public void onCode(int code) {
        Message message = this.presenter.handler.obtainMessage();
        message.what = 256;
        message.arg1 = this.index;
        // The code is boxed into obj, and arg1 still identifies the picture.
        message.obj = Integer.valueOf(code);
        message.sendToTarget();
    }
}
