/*
 * Shows the About page. When the view is created, the fragment tracks the page, binds the layout
 * and makes the web view transparent with scroll bars. It then observes the ArticleViewModel,
 * calling loadArticle for each non-null article and showing an alert for each non-null error. The
 * binding exists only between onViewCreated and onDestroyView, so focusWebView needs a live view.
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
import base.core.app.databinding.FragmentAboutBinding
import base.core.app.presentation.viewmodels.ArticleViewModel
import base.core.app.ui.interfaces.focus.ArticleFocusable
import com.veltavo.discoveryplus.androidtv.R

class AboutFragment : BaseArticleFragment(), ArticleFocusable {

    /** View model shared with the hosting activity */
    private val viewModel: ArticleViewModel by lazy {
        i.e(this, ArticleViewModel::class, null, { activity as ViewModelStoreOwner }, null)
    }

    /**
     * Null before onViewCreated and after onDestroyView, and set from the view already inflated
     * rather than in onCreateView.
     */
    private var binding: FragmentAboutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, whose base call runs the empty clearArticle, so the binding never
        // outlives the view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackPage(TrackedPage.ABOUT)
        binding = FragmentAboutBinding.bind(view)

        binding?.articleWebView?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
        }

        // Tied to viewLifecycleOwner so the observer ends with the view, and null values are
        // ignored.
        viewModel.articleLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                loadArticle()
            }
        })

        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                showErrorAlert(it)
            }
        })

        // Runs once directly, without waiting for the LiveData to emit.
        loadArticle()
    }

    override fun clearArticle() {
    }

    override fun focusWebView() {
        // Throws if called while no view exists, because binding is then null.
        binding!!.articleWebView.requestFocus()
        binding!!.articleWebView.apply {
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
        }
    }

    private fun showErrorAlert(errorMsg: String?) {
        val alertFragment = AlertFragment.newInstance(
            getString(R.string.error_500),
            errorMsg,
            getString(R.string.back_button_text)
        )
        // With no attached activity, the alert is skipped.
        activity?.supportFragmentManager?.let {
            alertFragment.show(
                it,
                alertFragment.tag
            )
        }
    }
}
