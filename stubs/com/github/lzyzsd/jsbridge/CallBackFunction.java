// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served): the answer to a page's message.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
