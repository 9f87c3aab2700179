package shared.app.url.webview.presenter

/**
 * What the in-app web view shows: the address it loads and the title of the page loaded last.
 */
class WebViewContentHolder {
    var url: String? = null
    var title: String? = null
}
