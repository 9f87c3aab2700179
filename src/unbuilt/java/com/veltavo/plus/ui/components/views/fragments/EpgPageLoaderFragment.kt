/*
 * Hosts the EPG page by inflating a fixed layout, binding its required children by hand, and
 * handing the swipe-refresh view to the base class as the page container. The binding lives only
 * between onCreateView and onDestroyView, and getPageContainer and onViewCreated both rely on it
 * being set, so calling them outside that window throws a NullPointerException. Once the view
 * exists, four view-model streams (visibility, loading, title, page) are each routed to an
 * observer that is given this fragment.
 */
package com.veltavo.plus.ui.components.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import a00.PageLoaderConfig
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.plus.ui.components.views.tabbed.taxonomies.AlwaysDisabledSwipeToRefresh
import ke.EpgLoadingObserver
import ke.EpgPageObserver
import ke.EpgTitleObserver
import ke.EpgVisibilityObserver
import mk.EpgPageLoaderBinding
import org.koin.android.ext.android.inject
import vd.EpgDataSource
import xe.EpgViewModel

class EpgPageLoaderFragment : LunaPageLoaderBaseFragment() {

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var pageLoaderConfig: PageLoaderConfig

    /**
     * Null before the view is created and after it is destroyed; holds references to the current
     * view hierarchy only.
     */
    private var binding: EpgPageLoaderBinding? = null

    /**
     * Resolved lazily from Koin on first access, not when the fragment is constructed.
     */
    private val epgDataSource: EpgDataSource by inject()

    override fun getPageContainer(): ViewGroup {
        // The swipe-refresh view doubles as the page container, so page content is placed inside
        // it.
        return binding!!.swipeRefresh
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view: View =
            inflater.inflate(R.layout.epg_luna_page_holder, container, false /* attachToRoot */)

        // Tracks the id of the child being looked up so a missing one can be reported.
        var missingId = R.id.empty_page_group
        // Each lookup runs only if the one before succeeded, and missingId is updated before each
        // lookup, so on failure it names the first absent child: if the group and subtitle are
        // found but the title is not, it holds empty_page_title.
        val emptyPageGroup = ViewBindings.findChildViewById<Group>(view, R.id.empty_page_group)
        if (emptyPageGroup != null) {
            missingId = R.id.empty_page_subtitle
            val emptyPageSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.empty_page_subtitle)
            if (emptyPageSubtitle != null) {
                missingId = R.id.empty_page_title
                val emptyPageTitle = ViewBindings.findChildViewById<TextView>(view, R.id.empty_page_title)
                if (emptyPageTitle != null) {
                    missingId = R.id.errorOverlayContainer
                    val errorOverlayContainer =
                        ViewBindings.findChildViewById<FrameLayout>(view, R.id.errorOverlayContainer)
                    if (errorOverlayContainer != null) {
                        missingId = R.id.pageContent
                        val pageContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.pageContent)
                        if (pageContent != null) {
                            missingId = R.id.progressSpinner
                            val progressSpinner = ViewBindings.findChildViewById<View>(view, R.id.progressSpinner)
                            if (progressSpinner != null) {
                                missingId = R.id.swipeRefresh
                                val swipeRefresh =
                                    ViewBindings.findChildViewById<AlwaysDisabledSwipeToRefresh>(view, R.id.swipeRefresh)
                                if (swipeRefresh != null) {
                                    // The layout's root must be a FrameLayout, otherwise this cast
                                    // throws ClassCastException.
                                    val root = view as FrameLayout
                                    this.binding = EpgPageLoaderBinding(
                                        root,
                                        emptyPageGroup,
                                        emptyPageSubtitle,
                                        emptyPageTitle,
                                        errorOverlayContainer,
                                        pageContent,
                                        progressSpinner,
                                        swipeRefresh
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the full
        // "package:id/name" form for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed hierarchy alive
        // while it sits on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.swipeRefresh.apply {
            // Turns off the pull-to-refresh gesture on this page.
            isEnabled = false
        }

        val viewModel: EpgViewModel = getPageViewModel()
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again for each new view.
        viewModel.visibilityState.observe(viewLifecycleOwner, EpgVisibilityObserver(this))
        viewModel.loadingState.observe(viewLifecycleOwner, EpgLoadingObserver(this))
        viewModel.titleState.observe(viewLifecycleOwner, EpgTitleObserver(this))
        viewModel.pageState.observe(viewLifecycleOwner, EpgPageObserver(this))
    }

    companion object
}
