/*
 * About screen built on the shared article flow: it requests the article under the Empty alias,
 * reports the ABOUT analytics page and loads the HTML into the webView of FragmentArticleBinding,
 * keeping the default focus behaviour on refresh.
 */
package com.veltavo.plus.presentation.fragments.article

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.databinding.FragmentArticleBinding
import com.veltavo.plus.domain.model.ProfileState

class AboutFragment : BaseArticleFragment<FragmentArticleBinding>() {

    override val analyticsScreen: AnalyticsPage
        get() = AnalyticsPage.ABOUT

    override val articleType: ProfileState
        get() = ProfileState.Empty

    override val articleWebView: WebView
        get() = binding.webView

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentArticleBinding =
        FragmentArticleBinding.inflate(inflater, container, false)
}
