/* Stand-in for the WeChat Pay SDK's API object (loosely IWXAPI.sendReq with the answer that the real SDK hands to
 * the app's pay-result screen). There is no WeChat here: a valid order is answered unpaid, errCode -2 (cancelled by
 * the user), on the main thread. Only a test's own call to setErrCode may give another answer; no app code calls it. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXPayApi {

    public interface EventHandler {
        void onResp(PayResp resp);
    }

    private static volatile int errCode = PayResp.ERR_USER_CANCEL;

    /**
     * Test hook: the errCode later orders get, e.g. 0 (paid).
     */
    public static void setErrCode(int code) {
        errCode = code;
    }

    public WXPayApi(Context context) {
    }

    /**
     * Sends the order. An order with no trade number or a non-positive amount is refused (false)
     * and gets no answer.
     */
    public boolean sendReq(PayReq req, final EventHandler handler) {
        if (req == null || TextUtils.isEmpty(req.outTradeNo) || req.totalFee <= 0) {
            return false;
        }
        final PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = req.extData;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onResp(resp);
            }
        });
        return true;
    }
}
