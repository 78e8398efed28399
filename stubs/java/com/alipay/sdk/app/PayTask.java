/* Stand-in for the Alipay payment SDK (its PayTask, in the SDK's old string-result form). There is no Alipay here:
 * an order comes back unpaid, as cancelled by the user (resultStatus 6001), or as failed (4000) when it names no
 * trade number or amount. Only a test's own call to setResultStatus may give another answer; no app code calls it. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String USER_CANCELLED = "6001";

    private static volatile String resultStatus = USER_CANCELLED;

    /**
     * Test hook: the resultStatus later orders get, e.g. "9000" (paid); null restores "6001".
     */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? USER_CANCELLED : status;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Answers "resultStatus={..};memo={..};result={..}". Meant for a background thread.
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        String status = resultStatus;
        if (orderInfo == null || !orderInfo.contains("out_trade_no=\"") || !orderInfo.contains("total_fee=\"")) {
            status = "4000";
        }
        String memo;
        if ("9000".equals(status)) {
            memo = "支付成功";
        } else if (USER_CANCELLED.equals(status)) {
            memo = "用户中途取消";
        } else if ("8000".equals(status)) {
            memo = "正在处理中";
        } else {
            memo = "订单支付失败";
        }
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
