// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served): takes the messages no named
// handler is registered for, and answers none.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
