/*
 * Exposes four methods to page JavaScript once an instance is added to a WebView. Each one logs a
 * Timber debug line and then makes a single call on the NavigationCallback given at construction.
 */
package com.veltavo.luna.presentation

import android.webkit.JavascriptInterface
import timber.log.Timber

/**
 * Forwards the callbacks raised by the page's JavaScript to the [handler].
 */
class JsBridge(private val handler: NavigationCallback) {

    /**
     * Calls from JavaScript arrive on a WebView background thread, so the handler methods run off
     * the main thread.
     */
    @JavascriptInterface
    fun onRedirect(linkId: String){
        Timber.d("onRedirect $linkId")
        handler.showTitle(linkId)
    }

    @JavascriptInterface
    fun onSetTokenRequired(hint: String) {
        Timber.d("onSetTokenRequired")
        handler.hideContent()
    }

    @JavascriptInterface
    fun completedWithError(errorType: String) {
        Timber.d("completedWithError")
        handler.showMessage(errorType)
    }

    @JavascriptInterface
    fun completedWithSuccess(token: String) {
        Timber.d("completedWithSuccess")
        handler.showError(token)
    }
}
