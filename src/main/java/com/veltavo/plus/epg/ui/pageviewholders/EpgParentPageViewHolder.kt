/*
 * Shows a program-guide page: it inflates the guide layout into the given container, rebuilds the
 * day tabs and day pager whenever the page view model emits new load parameters, and sets up a
 * horizontal time bar. It registers itself as an observer of the page lifecycle in its
 * constructor, so the time bar and header visibility are wired on ON_CREATE and released on
 * ON_DESTROY. View models come from the provider's store owner and are shared with anything else
 * using that owner.
 */
package com.veltavo.plus.epg.ui.pageviewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.templateengine.PageTemplateView as CollageTemplateViewHolder
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerFactory
import com.veltavo.plus.epg.R
import com.veltavo.plus.epg.databinding.EpgFragmentBinding
import com.veltavo.plus.epg.presentation.viewmodels.EpgFlagViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgParentPageViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgParentPageViewModel.PageLoadParameters
import com.veltavo.plus.epg.presentation.viewmodels.EpgTimePositionViewModel
import com.veltavo.plus.epg.ui.adapters.DayPagerAdapter
import com.veltavo.plus.epg.ui.adapters.TimeBarAdapter
import com.veltavo.plus.epg.ui.providers.bindEpgLayout
import com.veltavo.plus.epg.ui.views.EpgSyncedRecyclerView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Construction throws IllegalArgumentException when the provider's store owner is neither a
 * ComponentActivity nor a Fragment, because every view model delegate below is created eagerly.
 */
class EpgParentPageViewHolder(
    viewContainer: ViewGroup,
    private val provider: PageRendererHost,
    templateId: String,
    layoutManagerFactory: LayoutManagerFactory?,
    defaultLayLoutManager: LayoutManagerFactory?
) : CollageTemplateViewHolder(
    viewContainer,
    provider.pageLifecycleOwner,
    layoutManagerFactory ?: defaultLayLoutManager,
    provider.pageViewModelStoreOwner
),
    LifecycleObserver {

    /**
     * Attached straight to the container (attachToParent = true), so the layout becomes part of
     * the container here.
     */
    private val binding = EpgFragmentBinding.inflate(
        LayoutInflater.from(viewContainer.context),
        viewContainer,
        true
    )

    /**
     * Null when the provider is neither an AppCompatActivity nor a Fragment; in that case page
     * loads are still collected but tabs are never bound.
     */
    val fragmentManager: FragmentManager? by lazy {
        when (provider) {
            is AppCompatActivity -> provider.supportFragmentManager
            is Fragment -> provider.childFragmentManager
            else -> null
        }
    }

    val epgViewModel: EpgTimePositionViewModel by provider.pageViewModelStoreOwner.ownerViewModel<EpgTimePositionViewModel>()
    val dayViewModel: EpgFlagViewModel by provider.pageViewModelStoreOwner.ownerViewModel<EpgFlagViewModel>()

    override val viewModel: EpgParentPageViewModel by provider.pageViewModelStoreOwner.ownerViewModel<EpgParentPageViewModel>()
    private var collectJob: Job? = null

    private var headerView: View? = null

    private var tabSelectionListener: EpgTabSelectionListener? = null

    /**
     * The observer is added before the collector starts, so ON_CREATE and ON_DESTROY are delivered
     * even if the lifecycle has already moved past them.
     */
    init {
        provider.pageLifecycleOwner.lifecycle.addObserver(this)
        setupViews()
        bindEpgLayout(viewContainer, binding)
        // Collection is suspended while the page lifecycle is below STARTED and ends with the
        // lifecycle scope.
        provider.pageLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.pages
                .collect { pageLoad ->
                    fragmentManager?.let { fm ->
                        bindTabs(binding.tabLayout, fm, pageLoad)
                    }
                }
        }
    }

    /**
     * Searches the given view's subtree for the header id, then climbs one parent at a time and
     * searches each parent's whole subtree; it returns null once a parent is not a View.
     */
    fun findHeaderView(view: View?): View? {
        return view?.let {
            val frameLayout =
                it.findViewById<View>(R.id.vgHeaderContainer_epgFragment) ?: (findHeaderView(
                    view.parent as? View
                ))
            frameLayout
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        setupTimeRecycler(binding.gridList)
        headerView = findHeaderView(binding.root)
        // The returned job is kept so that ON_DESTROY can stop it; a true flag (the current day's
        // page) hides the header, and false shows it.
        collectJob = dayViewModel.collectFlag { currentDayPage: Boolean ->
            headerView?.visibility = if (!currentDayPage) View.VISIBLE else View.GONE
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        headerView = null
        collectJob?.cancel()
        // Removing the observer stops the lifecycle from keeping a reference to this holder after
        // destruction.
        provider.pageLifecycleOwner.lifecycle.removeObserver(this)
    }

    /**
     * Called for each emitted page load, so it must be able to replace the listeners, adapter and
     * tabs left by an earlier call.
     */
    private fun bindTabs(
        tabLayout: TabLayout,
        fragmentManager: FragmentManager,
        parameters: PageLoadParameters
    ) {
        tabLayout.removeAllTabs()
        // The previous listener is removed first, because removeAllTabs does not remove selection
        // listeners.
        tabSelectionListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        // The listener gets the binding and both view models.
        val listener = EpgTabSelectionListener(viewModel, dayViewModel, binding)
        tabSelectionListener = listener
        tabLayout.addOnTabSelectedListener(listener)
        val pager = binding.viewPager
        // Detaching first unhooks the TabLayout from the pager's old adapter, so swapping the
        // adapter does not feed changes into stale tabs.
        tabLayout.setupWithViewPager(null) // "Detach" TabLayout from the ViewPager object...
        pager.adapter = DayPagerAdapter(fragmentManager, "epg-day-page", parameters)
        // The position is set before reattaching, so the tabs built from the new adapter start on
        // the saved day; for example, if the index is 2, the third tab is the one selected.
        pager.currentItem = viewModel.getSelectedDayIndex()
        tabLayout.setupWithViewPager(pager) // ...and "Attach" it with the newly set adapter
        // One-shot listener: on the next layout of the tab row it removes itself, selects the tab
        // matching the pager again, and gives the tab row focus.
        tabLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

            override fun onLayoutChange(
                v: View,
                l: Int,
                t: Int,
                r: Int,
                b: Int,
                oldL: Int,
                oldT: Int,
                oldR: Int,
                oldB: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                tabLayout.getTabAt(pager.currentItem)?.select()
                tabLayout.requestFocus()
            }
        })
    }

    /**
     * Hands the bar's measured width to the page view model, then asks its time-bar position for a
     * scroll target built from the shared scroll offset.
     */
    private fun setupTimeRecycler(recycler: EpgSyncedRecyclerView) {
        val context = recycler.context
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = TimeBarAdapter(recycler.resources, viewModel.timeFormat)
        recycler.layoutManager = layoutManager

        // The time bar's width is only known after layout.
        if (!ViewCompat.isLaidOut(recycler) || recycler.isLayoutRequested()) {
            recycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    leftWas: Int,
                    topWas: Int,
                    rightWas: Int,
                    bottomWas: Int
                ) {
                    // Removed first so the width is taken and the scroll applied only once.
                    view.removeOnLayoutChangeListener(this)
                    viewModel.parentDimensions.width = recycler.width

                    viewModel.timeBarPosition.onPageChanged(epgViewModel.getScrollOffset()) { p: Int, o: Int ->
                        recycler.post {
                            layoutManager.scrollToPositionWithOffset(p, o)
                        }
                    }
                }
            })
        } else {
            // Already laid out with no layout pending, so the current width is valid and the same
            // steps run right away.
            viewModel.parentDimensions.width = recycler.width

            viewModel.timeBarPosition.onPageChanged(epgViewModel.getScrollOffset()) { p: Int, o: Int ->
                recycler.post {
                    layoutManager.scrollToPositionWithOffset(p, o)
                }
            }
        }
    }
}

// Resolves a Koin view model from an activity or fragment store owner; other owners are rejected.
internal inline fun <reified VM : ViewModel> ViewModelStoreOwner.ownerViewModel(): Lazy<VM> =
    when (this) {
        is ComponentActivity -> this.viewModel<VM>()
        is Fragment -> this.viewModel<VM>()
        else -> throw IllegalArgumentException()
    }
