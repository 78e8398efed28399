/* Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): the handler of a named call from the
 * page (BridgeHandler, ProGuard name a_2); it gets the page's data and the call-back function. */
package com.github.lzyzsd.jsbridge;

public interface a_2 {
    void a(String data, f function);
}
