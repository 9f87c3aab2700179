package com.veltavo.newCommons.webview

import android.webkit.WebView

/**
 * An opinionated helper function for loading simple HTML content into a web view
 * without further context like a baseUrl required.
 */
fun WebView.loadHtml(html: String) {
    // The base URL lets the HTML point at app resources by relative path.
    loadDataWithBaseURL("file:///android_res/", html, "text/html", Charsets.UTF_8.name(), null)
}
