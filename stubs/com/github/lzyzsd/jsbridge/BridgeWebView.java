// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served): a WebView whose page calls
// window.WebViewJavascriptBridge.callHandler(name, data, callbackName); the handler registered
// under that name (else the default one) gets the data on the main thread, and its answer goes to
// the page's function named callbackName.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callHandler(final String name, final String data, final String callbackName) {
                post(() -> dispatch(name, data, callbackName));
            }
        }, "WebViewJavascriptBridge");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    void dispatch(String name, String data, String callbackName) {
        BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
        handler.handler(data, response -> {
            if (callbackName != null) {
                evaluateJavascript(callbackName + "(" + JSONObject.quote(response) + ")", null);
            }
        });
    }
}
