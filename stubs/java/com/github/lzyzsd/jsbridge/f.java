/* Stand-in for the JsBridge library: the call-back function type (ProGuard name f) handed to a handler;
 * the app never calls it back. */
package com.github.lzyzsd.jsbridge;

public interface f {
}
