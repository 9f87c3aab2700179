/*
 * Shows a web page in a modal activity with a toolbar. A view model decides which URL and title to
 * show, when to hide the page, when to report an error and when to close. onCreate reads the
 * extras that newIntent sets, configures the WebView and its two clients, subscribes to the view
 * model's one-shot events, and only then asks the view model to load content. The view model
 * answers through those events, not through return values. A file input on the page starts a
 * chooser activity, and its callback waits in a field until onActivityResult passes the result
 * back. The error dialog's answer arrives through onActivityResult too, and its request code tells
 * it apart from the chooser's.
 */
package com.veltavo.plus.presentation.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.dialog.DialogLauncher
import com.veltavo.luna.presentation.dialog.DialogResultHandler
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.analytics.models.payloadTypes.DialogButtonType
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.databinding.WebViewModalBinding
import com.veltavo.plus.presentation.viewmodel.WebViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebViewModalActivity : ScreenLoadActivity() {

    /**
     * Holds the page's pending file-input callback. openFileChooser sets it, and it is cleared
     * after a successful pick or when no chooser app exists. Only one is held, so a new chooser
     * request replaces any earlier callback.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val referringScreenName: String? by lazy { intent.getStringExtra(REFERRING_SCREEN_NAME) }

    private val viewModel: WebViewModel by viewModel()
    /**
     * Koin resolves the launcher on first use, and the synchronized lazy mode means only one
     * instance is created even if several threads touch it.
     */
    private val dialog: DialogLauncher by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<DialogLauncher>() }

    private lateinit var binding: WebViewModalBinding

    /**
     * Makes the browse analytics event fire only for the first finished page, not for later
     * navigations or reloads.
     */
    private var pageLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen name used for load tracking falls back from the alias to the title, then to
        // an empty string when neither extra was set.
        val alias = intent.getStringExtra(ALIAS) ?: intent.getStringExtra(TITLE) ?: ""
        startScreen(alias)

        binding = WebViewModalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val webViewModalToolbar = findViewById<View>(R.id.webViewModalToolbar) as Toolbar
        setSupportActionBar(webViewModalToolbar)
        webViewModalToolbar.setNavigationOnClickListener(::onNavigationClick)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // JavaScript and DOM storage are on, but pages loaded from file URLs may not read other
        // files or content from other origins.
        binding.webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onShowFileChooser(
                view: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                return openFileChooser(filePathCallback, fileChooserParams)
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView follow every link itself, so navigation stays
            // inside this modal.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false
            override fun onPageFinished(view: WebView?, url: String?) {
                if (pageLoaded.not()) {
                    pageLoaded = true
                    // Paint time is measured from the timestamp that loadUrl sets just before
                    // loading.
                    analyticsViewModel.triggerBrowseEvent(0L, screenLoadTimer.screenPaintTime)
                }
                // Unlike the browse event, the view model is told about every finished page.
                viewModel.onPageFinished()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // If request is null, the safe call yields null and toString turns it into the
                // text "null", which is what the view model then receives.
                viewModel.onPageError(request?.url.toString())
            }
        }

        observeViewModel()

        // Either extra can be null when the activity is not started through newIntent; the view
        // model decides what to emit from them.
        viewModel.loadContent(intent.getStringExtra(TITLE), intent.getStringExtra(URL_EXTRA))
    }

    override fun onBackPressed() {
        // Back first steps through the WebView's history and leaves the activity only when there
        // is no history left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
        trackSessionEnd()
    }

    private fun onNavigationClick(view: View) {
        trackSessionEnd()
        finish()
    }

    fun trackSessionEnd() {
        analyticsViewModel.trackAppState(true)
        analyticsViewModel.resetTracking()
    }

    private fun observeViewModel() {
        viewModel.loadUrlEvent.observe(this, ::observeUrlEvent)
        viewModel.titleEvent.observe(this, ::observeTitleEvent)
        viewModel.showErrorEvent.observe(this, ::observeErrorEvent)
        viewModel.webViewVisibilityEvent.observe(this, ::observeVisibilityEvent)
        viewModel.closeEvent.observe(this, ::observeCloseEvent)
    }

    private fun observeUrlEvent(loadUrlEvent: OneShotEvent<String>) {
        loadUrlEvent.handleContent {
            loadUrl(this)
        }
    }

    private fun observeTitleEvent(loadTitleEvent: OneShotEvent<String>) {
        loadTitleEvent.handleContent {
            setToolbarTitle(this)
        }
    }

    private fun observeErrorEvent(showErrorEvent: OneShotEvent<Unit>) {
        showErrorEvent.handleContent {
            showErrorDialog()
        }
    }

    private fun observeVisibilityEvent(webViewVisibilityEvent: OneShotEvent<Boolean>) {
        webViewVisibilityEvent.handleContent {
            binding.webView.visibility = if (this) View.VISIBLE else View.GONE
        }
    }

    private fun observeCloseEvent(closeEvent: OneShotEvent<Unit>) {
        // Closes on any close event without reading its content.
        finish()
    }

    private fun loadUrl(url: String) {
        // Starts paint timing so that onPageFinished can report screenPaintTime for the first
        // page.
        screenLoadTimer.setScreenPaintStartTimestamp()
        binding.webView.loadUrl(url)
    }

    private fun setToolbarTitle(title: String) {
        binding.toolbarTitle.text = title
    }

    private fun showErrorDialog() {
        // Each button is described by its enum name and a localized label, listed close first and
        // then retry. Only the analytics event gets these; the dialog below uses the string
        // resources directly.
        val errorCta = ErrorPayload.ErrorCTA("${DialogButtonType.TRY_AGAIN}", getString(R.string.retry))
        val exitCta = ErrorPayload.ErrorCTA("${DialogButtonType.CLOSE}", getString(R.string.close))
        val errorOptions = listOf(exitCta, errorCta)
        val dialogTitle = getString(R.string.content_error_dialog_title)
        val dialogBody = getString(R.string.content_error_dialog_message)
        viewModel.triggerErrorEvent(
            dialogTitle,
            dialogBody,
            errorOptions
        )

        // Because the dialog cannot be cancelled, the user has to choose retry or close. The
        // choice returns through onActivityResult under ERROR_DIALOG_REQUEST_CODE.
        dialog.show(
            DialogLauncher.Host.ActivityHost(this),
            WebViewModalActivity.ERROR_DIALOG_REQUEST_CODE,
            titleRes = R.string.content_error_dialog_title,
            messageRes = R.string.content_error_dialog_message,
            positiveButtonRes = R.string.retry,
            negativeButtonRes = R.string.close,
            isCancelable = false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs for every result and acts only on those tagged WEB_REQUEST_CODE.
        handleFileChooserResult(requestCode, resultCode, data)
        // Both cancel paths of the dialog map to this close action, so any dismissal other than
        // confirm is tracked as a close.
        val closeClicked: () -> Unit = {
            viewModel.onCancel()
            analyticsViewModel.triggerClickEvent(
                ElementType.CANCEL.value,
                locationPosition = 0,
                linkText = getString(R.string.close)
            )
        }
        val retryClicked: () -> Unit = {
            viewModel.onRetry()
            analyticsViewModel.triggerClickEvent(
                ElementType.RESTART.value,
                locationPosition = 0,
                linkText = getString(R.string.retry)
            )
        }

        // The code actually received goes in as requestCode and the dialog's own code as
        // expectedRequestCode. The handler compares the two, so chooser results do not trigger the retry
        // or close callbacks.
        DialogResultHandler.dispatchResult(
            requestCode = requestCode,
            expectedRequestCode = WebViewModalActivity.ERROR_DIALOG_REQUEST_CODE,
            resultCode = resultCode,
            data = data,
            onConfirm = retryClicked,
            onCancel = closeClicked,
            onCancelRequest = closeClicked
        )
    }

    @Suppress("Detekt.NestedBlockDepth", "ComplexCondition")
    private fun openFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // The callback is stored before the launch so that handleFileChooserResult can answer it
        // later.
        this.filePathCallback = filePathCallback
        val intent = fileChooserParams?.createIntent()
        return try {
            // Returning true tells the WebView that the app has taken the request and will answer
            // the callback.
            startActivityForResult(intent!!, WEB_REQUEST_CODE)
            true
        } catch (exception: ActivityNotFoundException) {
            // When no app can handle the intent, the callback is dropped and false tells the
            // WebView the request was not handled.
            this.filePathCallback = null
            false
        }
    }

    private fun handleFileChooserResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        // A cancelled chooser answers the page with null, which means no files were chosen.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == WEB_REQUEST_CODE) {
            filePathCallback?.onReceiveValue(null)
        }

        if (resultCode == Activity.RESULT_OK && requestCode == WEB_REQUEST_CODE) {
            // parseResult turns the returned intent into a Uri array; for example, one picked
            // image gives a one-element array.
            val uriArray = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            filePathCallback?.onReceiveValue(uriArray)
            filePathCallback = null
        }
    }

    companion object {
        /**
         * The two request codes, 300 and 1, differ so that onActivityResult can route chooser
         * results and dialog results apart.
         */
        const val WEB_REQUEST_CODE: Int = 300
        const val ERROR_DIALOG_REQUEST_CODE = 1
        const val URL_EXTRA = "url_extra"
        const val TITLE = "title"
        const val ALIAS = "alias"
        const val REFERRING_SCREEN_NAME = "referringScreenName"

        fun newIntent(
            context: Context,
            url: String,
            title: String,
            alias: String? = null,
            referringScreenName: String? = null
        ): Intent {
            // alias and referringScreenName may be null. Those extras then read back as null, and
            // onCreate falls back from the alias to the title.
            val launchIntent = Intent(context, WebViewModalActivity::class.java)
            launchIntent.putExtra(URL_EXTRA, url)
            launchIntent.putExtra(TITLE, title)
            launchIntent.putExtra(ALIAS, alias)
            launchIntent.putExtra(REFERRING_SCREEN_NAME, referringScreenName)

            return launchIntent
        }
    }
}
