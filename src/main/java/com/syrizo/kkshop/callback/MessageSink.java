package com.syrizo.kkshop.callback;

public interface MessageSink {
    void dispatch(int what, Object message);
}
