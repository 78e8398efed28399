package com.syrizo.kkshop.util.pay;

/**
 * How Alipay answered a payment: paid, not paid, or still being processed (result not known yet).
 */
public enum ResultType {
    SUCCESS, FAIL, PROCESS
}
