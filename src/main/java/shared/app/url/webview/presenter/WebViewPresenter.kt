package shared.app.url.webview.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.veltavo.discoveryplus.androidtv.R

/**
 * Loads the address the activity was started with ("URL_TO_LOAD") into the screen's web view, keeps
 * links inside it, and hands each page title to the listener given to [bind].
 */
class WebViewPresenter(
    private val activity: Activity,
    private val contentHolder: WebViewContentHolder
) {
    @SuppressLint("SetJavaScriptEnabled")
    fun bind(onTitle: (String) -> Unit) {
        val webView = activity.findViewById<WebView>(R.id.external_page_webview) ?: return
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                contentHolder.url = url
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                contentHolder.title = title
                title?.let(onTitle)
            }
        }
        val url = contentHolder.url ?: activity.intent?.getStringExtra(URL_EXTRA)
        url?.let {
            contentHolder.url = it
            webView.loadUrl(it)
        }
    }

    private companion object {
        const val URL_EXTRA = "URL_TO_LOAD"
    }
}
