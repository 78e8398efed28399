/*
 * Abstract ApiCallback base that supplies an empty onCode, so subclasses only need to handle
 * success and error.
 */
package com.syrizo.kkshop.callback;

public abstract class BaseCallback implements ApiCallback{
    public BaseCallback(){}

    @Override
    public void onCode(int code){}
}
