/*
 * Shows the Help page and the app version. On view creation the fragment tracks the page, binds
 * the layout and observes the help article and errors from the ArticleViewModel. Each non-null
 * article calls loadArticle and each non-null error opens an alert. loadArticle also runs once
 * directly, before the web view is styled and the version text is filled in.
 */
package com.veltavo.plus.presentation.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import b3.a.a.z.i
import base.core.app.analytics.tracking.pages.TrackedPage
import base.core.app.databinding.FragmentHelpBinding
import base.core.app.presentation.viewmodels.ArticleViewModel
import com.veltavo.discoveryplus.androidtv.R

class HelpFragment : BaseArticleFragment() {

    /** View model shared with the hosting activity */
    private val viewModel: ArticleViewModel by lazy {
        i.e(this, ArticleViewModel::class, null, { activity as ViewModelStoreOwner }, null)
    }

    /**
     * Only non-null between onViewCreated and onDestroyView, where it is cleared after super.
     */
    private var binding: FragmentHelpBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_help, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackPage(TrackedPage.HELP)
        binding = FragmentHelpBinding.bind(view)

        /** Try to load help article */
        viewModel.helpArticleLiveData.observe(viewLifecycleOwner, Observer {
            // Null emissions are skipped, and the observer is dropped together with the view
            // lifecycle.
            it?.let {
                loadArticle()
            }
        })

        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                showErrorAlert(it)
            }
        })
        // Called directly so the article is requested without waiting for a LiveData emission.
        loadArticle()

        /** Transparent background, scroll bars enabled */
        binding?.articleWebView?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
        }
        // The version is put into the app_version string through String.format, which uses the
        // default locale.
        binding?.appVersion?.text = String.format(getString(R.string.app_version), viewModel.appVersion)
    }

    override fun clearArticle() {
    }

    /**
     * Show an alert
     */
    private fun showErrorAlert(errorMsg: String?) {
        val alertFragment = AlertFragment.newInstance(
            getString(R.string.error_500),
            errorMsg,
            getString(R.string.back_button_text)
        )
        // If the fragment has no activity, no alert is shown.
        activity?.supportFragmentManager?.let {
            alertFragment.show(it, alertFragment.tag)
        }
    }
}
