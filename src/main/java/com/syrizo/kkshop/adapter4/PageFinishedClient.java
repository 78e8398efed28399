/*
 * When the holder's WebView finishes loading a page, raises the adapter's shared webHeight to the
 * view's measured height if that is larger. While the adapter's pendingUrl is empty, it also runs
 * JavaScript that passes the page's HTML to local_obj.showSource.
 */
package com.syrizo.kkshop.adapter4;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageFinishedClient extends WebViewClient {
    final StrategyDetailAdapter.WebHolder owner;

    PageFinishedClient(StrategyDetailAdapter.WebHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("WebView", "onPageFinished ");
        // 页面完成之后高度自适应
        if (owner.adapter.webHeight < owner.webView.getMeasuredHeight()) {
            // The height only grows here; a smaller measurement keeps the earlier value.
            owner.adapter.webHeight = owner.webView.getMeasuredHeight();
        }

        if (TextUtils.isEmpty(owner.adapter.pendingUrl)) {
            // Requires an object exposed to page scripts as local_obj with a showSource method;
            // the html element's innerHTML is wrapped in <head> tags before it is passed.
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                    "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }
        super.onPageFinished(view, url);
    }
}
