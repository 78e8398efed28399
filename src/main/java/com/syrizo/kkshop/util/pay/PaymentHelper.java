/*
 * Pays one Alipay order per helper and reports the outcome to one of two callback styles. The
 * constructor checks and formats the order, then pay runs the SDK call on a new thread and posts
 * the raw answer to the main looper. There onAnswer reads resultStatus and memo with field and
 * picks a callback. Each public constructor sets one of payCallback and callback and leaves the
 * other null. A bad order number or amount never reaches the SDK; it is reported at once, inside
 * the constructor.
 */
package com.syrizo.kkshop.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Pays an order with Alipay. Making the helper starts the payment: the order goes to the SDK on a
 * background thread, and its answer comes back on the main thread to the callback.
 */
public class PaymentHelper {

    /**
     * Paid, not paid, or cancelled by the user. Some screens name these onSuccess/onFailure/
     * onCancel and some onPaySuccess/onPayFailure/onPayCancel; each implements one set, and the
     * other set reaches it.
     */
    public interface PayCallback {
        /**
         * The helper only calls onSuccess, onFailure and onCancel. These defaults forward to the
         * onPay* methods, which do nothing by default, so a screen that overrides either set hears
         * every outcome.
         */
        default void onSuccess() {
            onPaySuccess();
        }

        default void onFailure() {
            onPayFailure();
        }

        default void onCancel() {
            onPayCancel();
        }

        default void onPaySuccess() {
        }

        default void onPayFailure() {
        }

        default void onPayCancel() {
        }
    }

    public interface Callback {
        /**
         * The order could not be made, e.g. its amount is no positive number.
         */
        void onPrePayFailed(Throwable error);

        void onError(HMError error);

        /**
         * A cancel comes as FAIL; message is Alipay's memo.
         */
        void onPayResult(ResultType type, String message);
    }

    /**
     * PROCESSING is checked only for Callback users and USER_CANCELLED only for PayCallback users,
     * so a cancel reaches Callback as FAIL.
     */
    private static final String PAID = "9000";
    private static final String PROCESSING = "8000";
    private static final String USER_CANCELLED = "6001";

    private final Activity activity;
    private final PayCallback payCallback;
    private final Callback callback;
    /**
     * Bound to the main looper, so the answer from the payment thread always arrives on the main
     * thread, whichever thread built the helper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * amount is in yuan, e.g. "12.50"; subject describes the order.
     */
    public PaymentHelper(Activity activity, PayCallback payCallback, String orderNo, String amount, String notifyUrl, String subject) {
        this(activity, payCallback, null, orderNo, amount, notifyUrl, subject);
    }

    public PaymentHelper(Activity activity, Callback callback, String orderNo, String amount, String notifyUrl, String subject) {
        this(activity, null, callback, orderNo, amount, notifyUrl, subject);
    }

    /**
     * Fields are set before pay because the payment thread reads activity and onAnswer reads both
     * callbacks. A failed order gives Callback users onPrePayFailed and PayCallback users
     * onFailure, and no thread starts.
     */
    private PaymentHelper(Activity activity, PayCallback payCallback, Callback callback, String orderNo, String amount, String notifyUrl, String subject) {
        this.activity = activity;
        this.payCallback = payCallback;
        this.callback = callback;
        String orderInfo;
        try {
            orderInfo = buildOrderInfo(orderNo, amount, notifyUrl, subject);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onPrePayFailed(e);
            } else {
                payCallback.onFailure();
            }
            return;
        }
        pay(orderInfo);
    }

    /**
     * The order in Alipay's key="value"&... form.
     */
    private static String buildOrderInfo(String orderNo, String amount, String notifyUrl, String subject) {
        if (TextUtils.isEmpty(orderNo)) {
            throw new IllegalArgumentException("no order number");
        }
        // A null amount (NullPointerException on trim) or text such as "12,5" both end as
        // IllegalArgumentException, while "1e2" is accepted as 100.
        BigDecimal fee;
        try {
            fee = new BigDecimal(amount.trim());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("amount is no number: " + amount, e);
        }
        if (fee.signum() <= 0) {
            throw new IllegalArgumentException("amount is not positive: " + amount);
        }
        // total_fee always has two decimals, rounded half up: " 12.5 " gives 12.50 and 0.005 gives
        // 0.01. subject fills both subject and body.
        return "out_trade_no=\"" + orderNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + subject + "\""
                + "&total_fee=\"" + fee.setScale(2, RoundingMode.HALF_UP).toPlainString() + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
    }

    private void pay(final String orderInfo) {
        new Thread() {
            @Override
            public void run() {
                String result = null;
                Exception error = null;
                try {
                    // Any exception from the SDK is kept and handed on with a null result rather
                    // than ending the thread.
                    result = new PayTask(activity).pay(orderInfo, true);
                } catch (Exception e) {
                    error = e;
                }
                final String answer = result;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAnswer(answer, failure);
                    }
                });
            }
        }.start();
    }

    /**
     * A null result gives a null status. For PayCallback, any status other than PAID or
     * USER_CANCELLED, null and PROCESSING included, ends in onFailure.
     */
    private void onAnswer(String result, Exception error) {
        String status = field(result, "resultStatus");
        String memo = field(result, "memo");
        if (payCallback != null) {
            if (PAID.equals(status)) {
                payCallback.onSuccess();
            } else if (USER_CANCELLED.equals(status)) {
                payCallback.onCancel();
            } else {
                payCallback.onFailure();
            }
            return;
        }
        // A missing or empty status becomes onError, carrying the raw answer and the thread's
        // exception (possibly null) as cause. Otherwise the memo is passed on, or a fixed text
        // when it is empty.
        if (TextUtils.isEmpty(status)) {
            callback.onError(new HMError("unreadable Alipay answer: " + result, error));
        } else if (PAID.equals(status)) {
            callback.onPayResult(ResultType.SUCCESS, TextUtils.isEmpty(memo) ? "支付成功" : memo);
        } else if (PROCESSING.equals(status)) {
            callback.onPayResult(ResultType.PROCESS, TextUtils.isEmpty(memo) ? "支付结果确认中" : memo);
        } else {
            callback.onPayResult(ResultType.FAIL, TextUtils.isEmpty(memo) ? "支付失败" : memo);
        }
    }

    /**
     * The value of key in "resultStatus={9000};memo={..};result={..}", or null.
     */
    private static String field(String result, String key) {
        if (result == null) {
            return null;
        }
        // Reads from just after key={ to the next closing brace, using only the first occurrence.
        // Key memo on "memo={}" returns an empty string.
        String start = key + "={";
        int from = result.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int to = result.indexOf("}", from);
        return to < 0 ? null : result.substring(from, to);
    }
}
