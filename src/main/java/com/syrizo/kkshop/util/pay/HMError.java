package com.syrizo.kkshop.util.pay;

/**
 * An Alipay answer that could not be read, or an error raised while paying.
 */
public class HMError extends Exception {

    public HMError(String message, Throwable cause) {
        super(message, cause);
    }
}
