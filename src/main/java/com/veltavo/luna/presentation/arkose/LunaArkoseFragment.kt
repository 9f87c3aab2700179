/*
 * Shows an Arkose challenge in a WebView and turns its outcome into an activity result. Setup
 * passes publicKey and clientId to ArkoseViewModel and observes its URL, error and token LiveData.
 * Page scripts call WebCallback, which posts to the main thread. Every outcome (token, error,
 * cancel or back press) sets a result code from the companion and finishes the host activity.
 */
package com.veltavo.luna.presentation.arkose

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.lifecycle.Observer
import com.veltavo.luna.LayoutIds
import com.veltavo.luna.ViewIds
import com.veltavo.luna.presentation.LunaBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LunaArkoseFragment : LunaBaseFragment() {

    var publicKey: String? = null
    var clientId: String? = null
    var listener: ArkoseCallback? = null

    private val viewModel: ArkoseViewModel by viewModel()
    /**
     * The no-argument Handler binds to the looper of the constructing thread. WebCallback posts
     * through it because JavaScript interface calls arrive on a WebView thread.
     */
    private val handler: Handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_luna_arkose, container, false)

    interface ArkoseCallback {
        fun onCancel()
        fun onToken(token: String)
        fun onError(error: String)
    }

    private fun registerBackCallback() {
        // Bound to this fragment's lifecycle and always enabled, so while it is active, back
        // always cancels instead of navigating.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithCancel()
            }
        })
    }

    /**
     * Notifies the view model's callback if one is set, then finishes the activity with result
     * code Cancel (2000) and no data.
     */
    private fun finishWithCancel() {
        viewModel.callback?.run {
            onCancel()
        }
        activity?.setResult(Cancel)
        activity?.finish()
    }

    private fun applyConfig() {
        // A null publicKey or listener leaves the view model's value unchanged, but sessionToken
        // is overwritten even with null.
        publicKey?.run { viewModel.baseUrl = this }
        listener?.run { viewModel.callback = this }
        viewModel.sessionToken = clientId
        // Called last in onActivityCreated, after the observers are registered.
        viewModel.loadArkoseUrl()
    }

    @SuppressLint("AddJavascriptInterface")
    private fun setupWebView() {
        requireView().findViewById<WebView>(ViewIds.webView).run {
            webViewClient = createWebViewClient()
            settings.run {
                loadsImagesAutomatically = true
                javaScriptEnabled = true
                // A textZoom of 100 ignores the system font scale. JavaScript must be on for the
                // "android" interface added below to be reachable.
                textZoom = 100
            }
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            addJavascriptInterface(WebCallback(), "android")
        }
    }

    private fun createWebViewClient() = object : WebViewClient() {

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Reported for any failing request, subresources included. A null error formats as
            // "null null".
            viewModel.postError("${error?.errorCode} ${error?.description}")
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            // HTTP errors count only for the main frame, so a failing image or script does not end
            // the flow.
            if (request?.isForMainFrame == true) {
                viewModel.postError(errorResponse?.reasonPhrase)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            urlLiveData.observe(viewLifecycleOwner, Observer { url ->
                view?.findViewById<WebView>(ViewIds.webView)?.run {
                    loadUrl(url)
                }
            })
            // Any posted error finishes the activity with code Error (3000) and the text under
            // EXTRA_ERROR.
            errorLiveData.observe(viewLifecycleOwner, Observer { error ->
                Intent().apply {
                    putExtra(EXTRA_ERROR, error)
                    activity?.setResult(Error, this)
                }
                activity?.finish()
            })
            // A token finishes the activity with code Success (1000) and the token under
            // EXTRA_TOKEN.
            tokenLiveData.observe(viewLifecycleOwner, Observer { token ->
                Intent().apply {
                    putExtra(EXTRA_TOKEN, token)
                    activity?.setResult(Success, this)
                }
                activity?.finish()
            })
        }
    }

    @Keep
    inner class WebCallback {
        @Keep
        @JavascriptInterface
        fun setVisibility(visible: Boolean) {
            handler.post {
                view?.findViewById<WebView>(ViewIds.webView)?.run {
                    // Views may only be changed on the main thread, so the change is posted
                    // through the handler.
                    visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
        }

        @Keep
        @JavascriptInterface
        fun returnToken(token: String?) {
            handler.post {
                viewModel.postToken(token)
            }
        }

        @Keep
        @JavascriptInterface
        fun getKey() = viewModel.baseUrl ?: ""

        @Keep
        @JavascriptInterface
        fun getClientId() = viewModel.sessionToken ?: ""

        @Keep
        @JavascriptInterface
        fun cancelled() {
            handler.post {
                finishWithCancel()
            }
        }
    }

    /**
     * Runs once per view, after the activity has set publicKey and clientId, so back callbacks,
     * observers, the JavaScript interface and the URL load are set up once for the fragment's view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerBackCallback()
        observeViewModel()
        setupWebView()
        applyConfig()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Custom result codes that differ from the platform's RESULT_OK (-1) and RESULT_CANCELED
         * (0).
         */
        const val Error = 3000
        const val Cancel = 2000
        const val Success = 1000

        const val EXTRA_TOKEN = "extra_token"
        const val EXTRA_ERROR = "extra_error"
    }

}
