/*
 * Base for fragments that show an HTML article in a WebView, fetched by alias from a
 * SettingsViewModel shared with the activity. Subclasses supply the binding, the web view inside
 * it, the analytics page and the article alias. onViewCreated starts load timing, styles the web
 * view and registers observers, and only then asks the view model to load the article. Article
 * HTML arrives through messageEvent and goes to the web view, while errorCodeEvent opens an error
 * alert.
 */
package com.veltavo.plus.presentation.fragments.article

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.newCommons.webview.loadHtml
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.domain.model.ProfileState
import com.veltavo.plus.extensions.enableScrollBars
import com.veltavo.plus.presentation.fragments.AlertFragment
import com.veltavo.plus.presentation.fragments.TrackedFragment
import com.veltavo.plus.presentation.interfaces.RefreshListener
import com.veltavo.plus.presentation.viewmodels.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseArticleFragment<BINDING : ViewBinding> : TrackedFragment(), RefreshListener {

    val articleViewModel by sharedViewModel<SettingsViewModel>()

    private var _binding: BINDING? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    abstract val analyticsScreen: AnalyticsPage
    abstract val articleType: ProfileState
    abstract val articleWebView: WebView

    /**
     * When false, onRefresh leaves focus and scroll bars alone.
     */
    open val webFocusEnabled: Boolean = true

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BINDING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        beginScreenLoad(analyticsScreen)
        setupWebView()
        reportScreenPaintTime()
        observeViewModel()
        articleViewModel.loadArticleForAlias(articleType)
    }

    override fun onRefresh() {
        if (!webFocusEnabled) return

        articleWebView.requestFocus()
        articleWebView.enableScrollBars()
    }

    fun setupWebView() {
        articleWebView.run {
            setBackgroundColor(Color.TRANSPARENT)
            enableScrollBars()
        }
    }

    fun observeViewModel() {
        articleViewModel.messageEvent.observe(viewLifecycleOwner, this::loadArticle)
        articleViewModel.errorCodeEvent.observe(viewLifecycleOwner, this::showErrorAlert)
    }

    fun loadArticle(content: OneShotEvent<String>) {
        val webView = articleWebView
        // The event's content is handed to the web view's loadHtml extension through
        // handleContent.
        content.handleContent(webView::loadHtml)
    }

    fun showErrorAlert(content: OneShotEvent<Int?>?) {
        // Nothing is shown when the event is null or contentIfNotHandled yields null; the title is
        // always the error_500 string, whatever the code.
        content?.contentIfNotHandled?.let { responseCode ->
            val errorMessage = getString(R.string.generic_error, responseCode)
            val title = getString(R.string.error_500)
            val btnBack = getString(R.string.back_button_text)

            AlertFragment.create(title, errorMessage, btnBack).apply {
                // The dialog is shown only while the fragment is attached to an activity.
                this@BaseArticleFragment.activity?.supportFragmentManager?.let {
                    show(it, tag)
                }
            }
        }
    }
}
