/* Stand-in for the JsBridge library's BridgeWebView: a WebView that keeps named handlers (a(String,
 * a_2)) and exposes a JavaScript object, "WebViewJavascriptBridge" or the name given to a(true, name),
 * whose callHandler(name, data) runs the handler on the UI thread. Page start, URL loading and page
 * finish go to the b_2 callback. ProGuard names kept: a(...), a_2, b_2. */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String DEFAULT_BRIDGE_NAME = "WebViewJavascriptBridge";

    private final Map<String, a_2> handlers = new HashMap<String, a_2>();
    private String bridgeName = DEFAULT_BRIDGE_NAME;
    private b_2 urlCallback;

    /** Page callbacks (ProGuard name): a(view, url, favicon) page started, a(view, url) should the app
     * take this URL, b(view, url) page finished. */
    public interface b_2 {
        void a(WebView view, String url, Bitmap favicon);

        boolean a(WebView view, String url);

        void b(WebView view, String url);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Bridge(), bridgeName);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (urlCallback != null) {
                    urlCallback.a(view, url, favicon);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return urlCallback != null && urlCallback.a(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (urlCallback != null) {
                    urlCallback.b(view, url);
                }
            }
        });
    }

    public void setOnShouldOverrideUrlLoading(b_2 callback) {
        urlCallback = callback;
    }

    /** Registers the handler for calls by this name. */
    public void a(String name, a_2 handler) {
        handlers.put(name, handler);
    }

    /** With true, the page reaches the bridge under the given name instead of the default one (from the
     * next page load on). */
    public void a(boolean custom, String name) {
        removeJavascriptInterface(bridgeName);
        bridgeName = custom ? name : DEFAULT_BRIDGE_NAME;
        addJavascriptInterface(new Bridge(), bridgeName);
    }

    /** The object that the page calls (public, so that the WebView may call into it). */
    public class Bridge {
        @JavascriptInterface
        public void callHandler(final String name, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    a_2 handler = handlers.get(name);
                    if (handler != null) {
                        handler.a(data, new f() {
                        });
                    }
                }
            });
        }
    }
}
