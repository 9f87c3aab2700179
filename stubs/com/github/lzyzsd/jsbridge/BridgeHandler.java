// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served): a handler of the messages a page
// sends through a BridgeWebView.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
