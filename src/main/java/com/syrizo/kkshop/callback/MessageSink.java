package com.syrizo.kkshop.callback;

public interface MessageSink {
    void dispatch(int what, Object message);

    // The callbacks also send their results under these names.
    default void onResult(int what, Object message) {
        dispatch(what, message);
    }

    default void onResponse(int what, Object message) {
        dispatch(what, message);
    }

    default void send(int what, Object message) {
        dispatch(what, message);
    }
}
