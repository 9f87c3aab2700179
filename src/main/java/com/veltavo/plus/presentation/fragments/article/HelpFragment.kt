/*
 * Help screen that reuses the article flow with the Idle alias and the HELP analytics page. It
 * keeps web-view focus off, so onRefresh does nothing, and it also shows the app version from the
 * shared view model's userMessage.
 */
package com.veltavo.plus.presentation.fragments.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.databinding.HelpFragmentBinding
import com.veltavo.plus.domain.model.ProfileState

class HelpFragment : BaseArticleFragment<HelpFragmentBinding>() {

    override val analyticsScreen: AnalyticsPage
        get() = AnalyticsPage.HELP

    override val articleType: ProfileState
        get() = ProfileState.Idle

    override val articleWebView: WebView
        get() = binding.articleWebView

    override val webFocusEnabled: Boolean
        get() = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HelpFragmentBinding =
        HelpFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered after super, so the base setup and the article load request have already run.
        articleViewModel.userMessage.observe(viewLifecycleOwner, this::showAppVersion)
    }

    private fun showAppVersion(version: String) {
        // The version string fills the format placeholder of the app_version resource.
        binding.appVersion.text = String.format(getString(R.string.app_version), version)
    }
}
