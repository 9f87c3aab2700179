/*
 * Shows the sign-in page in a WebView and turns what happens there into a result for the hosting
 * activity. Setup loads the view-model's launch URL with JavaScript on. Page loads, HTTP errors
 * and auth challenges go from the WebViewClient to the shared AuthViewModel. Calls arriving
 * through the NavigationCallback methods are posted to the handler's thread, and three of them are
 * first checked against the launch URL. LiveData from the view-model drives the spinner, script
 * injection, a retry dialog on errors, and finishing the activity with a CompletionState.
 */
package com.veltavo.luna.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import com.veltavo.luna.R
import com.veltavo.luna.presentation.dialog.DialogLauncher
import com.veltavo.luna.presentation.dialog.DialogResultHandler
import com.veltavo.luna.presentation.viewmodel.AuthViewModel
import com.veltavo.luna.presentation.viewmodel.CompletionState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class LunaWebAuthFragment : LunaBaseFragment(), NavigationCallback {

    /**
     * Activity-scoped, so this is the same instance the activity filled from its launch extras.
     */
    private val viewModel: AuthViewModel by sharedViewModel()
    private val dialog: DialogLauncher by inject()
    /**
     * These getters look the view up on every access, and requireView throws before onCreateView
     * or after the view is destroyed.
     */
    private val loginWebView: WebView get() = requireView().findViewById(R.id.loginWebView)
    private val progressSpinner: View get() = requireView().findViewById(R.id.progressSpinner)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.luna_fragment_webview, container, false)
    }

    /**
     * Both steps need the inflated view, which exists by the time this runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupWebView()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 must match the one passed to dialog.show in onRetry. Retry reloads the
        // launch URL; cancel finishes with the error that brought up the dialog.
        DialogResultHandler.dispatchResult(
            1,
            requestCode,
            resultCode,
            data,
            onConfirm = {
                loginWebView.loadUrl(viewModel.launchUrl)
            },
            onCancel = { setResultAndFinish(CompletionState.CompletionClientError(viewModel.errorMessage.value.orEmpty())) })
    }

    private fun setupWebView() {
        val webView = loginWebView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The client is attached before loadUrl, so even the first page load reaches validateUrl.
        // The bridge is exposed to page scripts under the name "Android".
        webView.webViewClient = webViewClient
        webView.addJavascriptInterface(JsBridge(this), "Android")
        webView.loadUrl(viewModel.launchUrl)
    }

    private fun observeViewModel() {
        // True hides the page and shows the spinner, and false does the reverse.
        viewModel.loading.observe(viewLifecycleOwner, Observer<Boolean> { show ->
            progressSpinner.visibility = if (show) View.VISIBLE else View.GONE
            loginWebView.visibility = if (show) View.GONE else View.VISIBLE
        })
        viewModel.loginState.observe(viewLifecycleOwner, Observer<CompletionState> {
            setResultAndFinish(it)
        })
        // Each new message opens the retry dialog. The text itself is read again only if the user
        // cancels.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer<String> {
            onRetry()
        })
        // A secondary error finishes at once, with no dialog.
        viewModel.secondaryErrorMessage.observe(viewLifecycleOwner, Observer<String> { errorType ->
            setResultAndFinish(CompletionState.CompletionClientError(errorType))
        })
        // Each emitted string is run as JavaScript in whatever page is loaded at that moment.
        viewModel.tokenScript.observe(viewLifecycleOwner, Observer<String> { tokenData ->
            loginWebView.setTokenData(tokenData)
        })
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so the callbacks below run
     * their work there.
     */
    private val handler = Handler()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showError(token: String) {
        handler.post {
            // The check is skipped work, not an error: if the page has left the launch host, the
            // call is silently dropped.
            if (!isTrustedPage()) return@post
            viewModel.saveToken(token)
        }
    }

    override fun hideContent() {
        handler.post {
            if (!isTrustedPage()) return@post
            viewModel.injectTokenData()
        }
    }

    override fun showTitle(linkId: String) {
        handler.post {
            if (!isTrustedPage()) return@post
            viewModel.openAliasPage(linkId)
        }
    }

    override fun showMessage(errorType: String) {
        // Unlike the three callbacks above, this one forwards without checking the current page.
        handler.post {
            viewModel.reportError(errorType)
        }
    }

    private fun onRetry() {
        // Non-cancelable, so the user must choose retry or cancel. Request code 1 links the choice
        // back to onActivityResult.
        dialog.show(
            DialogLauncher.Host.FragmentHost(this@LunaWebAuthFragment),
            1,
            R.string.luna_sign_in_error_title,
            R.string.luna_generic_sign_in_error,
            R.string.luna_retry_button_text,
            R.string.luna_cancel_button_text,
            isCancelable = false
        )
    }

    private fun WebView.setTokenData(tokenData: String) {
        // Queued on the WebView's thread. The null callback discards the script's return value.
        post {
            evaluateJavascript(tokenData, null)
        }
    }

    private fun isTrustedPage(): Boolean {
        // False when the view is gone or no URL is loaded yet.
        val current = view?.findViewById<WebView>(R.id.loginWebView)?.url ?: return false
        val page = Uri.parse(current)
        val launch = Uri.parse(viewModel.launchUrl)
        return page.scheme == launch.scheme && page.host == launch.host
    }

    private fun setResultAndFinish(state: CompletionState) {
        val result = Intent()
        result.putExtra("COMPLETION_STATUS", state)

        // The result is always RESULT_OK, and the outcome travels in COMPLETION_STATUS. If the
        // fragment is detached, nothing is set.
        val activity = activity ?: return
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            Timber.d("onPageFinished")
            // Each finished page URL goes to the view-model, which decides what it means.
            viewModel.validateUrl(url)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            Timber.d("onReceivedError ${error?.description}")
            viewModel.reportErrorIfPathMatches(request?.url?.lastPathSegment ?: "", error?.description.toString())
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            // The view-model receives the handler first, before the default handling in super
            // runs.
            viewModel.proceedWithCredentials(handler)
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            Timber.d("onReceivedHttpError ${errorResponse?.reasonPhrase}")
            // A missing reason phrase is sent as an empty string.
            viewModel.reportErrorIfPathMatches(request?.url?.lastPathSegment ?: "", errorResponse?.reasonPhrase ?: "")
        }
    }

    companion object
}
