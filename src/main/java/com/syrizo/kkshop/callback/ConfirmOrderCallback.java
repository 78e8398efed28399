/*
 * Turns the order-confirmation response into one message. A status of 1 yields a ComfirmOrderVo
 * built from "data" and sent as 105. Every other outcome sends 106, except a 505 error, which is
 * forwarded unchanged.
 */
package com.syrizo.kkshop.callback;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.ComfirmOrderVo;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmOrderCallback extends BaseCallback {
    final CartSubmitTask task;

    ConfirmOrderCallback(CartSubmitTask cartSubmitTask) {
        this.task = cartSubmitTask;
    }
    @Override
    public void onSuccess(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int status = json.optInt("status");
            if (status == 1) {
                ComfirmOrderVo tmp = new ComfirmOrderVo(json.optJSONObject("data"));
                task.presenter.messageSink.send(105, tmp);
            } else {
                // A status other than 1 sends an empty payload and drops any message the server
                // returned.
                task.presenter.messageSink.send(106, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON also sends 106, but with the localized server-error
            // text.
            task.presenter.messageSink.send(106,
                    task.presenter.context.getString(R.string.server_data_error));
        }
    }

    @Override
    public void onError(int code,String data) {
        // 505 is passed on with its own code and body. All other error codes collapse into 106
        // with the localized server-error text.
        if(code == 505){
            task.presenter.messageSink.send(code, data);
        } else {
            task.presenter.messageSink.send(106,
                    task.presenter.context.getString(R.string.server_data_error));
        }
    }
}
