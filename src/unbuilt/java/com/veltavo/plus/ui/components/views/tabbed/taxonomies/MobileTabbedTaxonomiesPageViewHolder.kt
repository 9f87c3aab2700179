/*
 * Hosts a tabbed pager of taxonomy pages whose selected index lives in TabbedTaxonomiesViewModel.
 * When the pager reports a new position, the holder logs a navigation click, stores the position,
 * and sends it through a 200 ms delayed subject into refreshCurrentPage; that observer then
 * refreshes the page's loader fragment. Each page reports scroll deltas to updatePageScroll
 * through the adapter, which adds them up in pageScrolls to fade the logo and slide the tab bar.
 * pageScrolls must first be set by the viewPagerModels observer. On ON_DESTROY the adapter
 * callbacks are cleared and the page fragments are destroyed.
 */
package com.veltavo.plus.ui.components.views.tabbed.taxonomies

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.shared.common.ui.BaseViewHolder
import app.shared.common.ui.analytics.AnalyticsProvider
import app.shared.common.utils.lifecycle.ViewModelStoreLifecycleOwnerProvider
import app.shared.common.utils.page.refresh
import app.shared.mobile.databinding.TabbedTaxonomiesPageBinding
import app.shared.mobile.presentation.components.analytics.ClickType
import app.shared.mobile.presentation.components.interactor.ClickEventInteractorViewModel
import app.shared.mobile.presentation.components.views.tabbed.taxonomies.TabbedTaxonomiesPagerAdapter
import app.shared.mobile.presentation.components.views.tabbed.taxonomies.TabbedTaxonomiesViewModel
import app.shared.mobile.presentation.components.views.tabbed.taxonomies.ViewPagerModel
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import v2.e0.c

class MobileTabbedTaxonomiesPageViewHolder(
    val viewContainer: ViewGroup,
    val viewModelStoreLifecycleOwnerProvider: ViewModelStoreLifecycleOwnerProvider,
    analyticsProvider: AnalyticsProvider?
) : BaseViewHolder(
    viewContainer,
    viewModelStoreLifecycleOwnerProvider.lifecycleOwner(),
    analyticsProvider,
    viewModelStoreLifecycleOwnerProvider.viewModelStoreOwner()
), LifecycleObserver {

    /**
     * Holds one running vertical scroll offset per pager position. It is rebuilt as all zeros,
     * sized to the list, each time viewPagerModels emits.
     */
    lateinit var pageScrolls: MutableList<Int>

    /**
     * Both view models come from viewModelStoreOwner() cast to LifecycleOwner. They resolve on
     * first access, and that access throws ClassCastException if the owner is not a
     * LifecycleOwner.
     */
    private val taxonomiesViewModel: TabbedTaxonomiesViewModel by
        (viewModelStoreLifecycleOwnerProvider.viewModelStoreOwner() as LifecycleOwner).viewModel()

    private val clickEventInteractorViewModel: ClickEventInteractorViewModel by
        (viewModelStoreLifecycleOwnerProvider.viewModelStoreOwner() as LifecycleOwner).viewModel()

    val layoutInflater = LayoutInflater.from(viewContainer.context)

    /**
     * Because attachToParent is true, the inflated layout is added to viewContainer right away.
     */
    val binding: TabbedTaxonomiesPageBinding =
        TabbedTaxonomiesPageBinding.inflate(layoutInflater, viewContainer, true)

    /**
     * Created lazily, and it needs the owner to be a Fragment. Page scroll deltas go back into
     * updatePageScroll, and the current page is read from selectedPage.
     */
    val pagerAdapter: TabbedTaxonomiesPagerAdapter by lazy {
        val childFragmentManager =
            (viewModelStoreLifecycleOwnerProvider.viewModelStoreOwner() as Fragment).childFragmentManager
        TabbedTaxonomiesPagerAdapter(
            childFragmentManager,
            binding.mainViewPager,
            { position, dy -> updatePageScroll(position, dy) },
            { pageViewModel().selectedPage }
        )
    }

    /**
     * This is a pixel value and is the scroll distance over which the header animation moves from
     * progress 0 to 1.
     */
    val heroHeight = viewContainer.context.resources.getDimension(R.dimen.home_hero_height)

    val tabSelectedListener = object : TabLayout.d {
        override fun a(tab: TabLayout.g?) {
            // Works from selectedPage rather than the tab argument. A null entry leaves the scroll
            // alone.
            val recyclerView = pagerAdapter.recyclerViews()[pageViewModel().selectedPage] as RecyclerView?
            recyclerView?.smoothScrollToPosition(0)
        }

        override fun b(tab: TabLayout.g?) {
        }

        override fun c(tab: TabLayout.g?) {
        }
    }

    init {
        // Runs before any pager or tab wiring below.
        initialize()
        if (Build.VERSION.SDK_INT >= 28) {
            // Move the logo and the menu background below the display cutout
            val safeInsetTop =
                c.l0(viewContainer)?.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
            // Example: with an inset of 80 and a logo top margin of 24, the offset is 56. The
            // background grows by 56 and the logo margin becomes 80. If the inset is at or below
            // the margin, the offset is 0 and nothing moves.
            val cutoutOffset = (safeInsetTop - binding.logoImage.marginTop).coerceAtLeast(0)
            binding.menuBackground.layoutParams.height += cutoutOffset
            binding.menuBackground.requestLayout()
            val logoImage = binding.logoImage
            (logoImage.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                logoImage.marginLeft,
                logoImage.marginTop + cutoutOffset,
                logoImage.marginRight,
                logoImage.marginBottom
            )
        }
        // Needed so onDestroy is called on ON_DESTROY.
        viewModelStoreLifecycleOwnerProvider.lifecycleOwner().lifecycle.addObserver(this)
        // Keeps two pages on each side of the current one alive.
        binding.mainViewPager.offscreenPageLimit = 2
        binding.mainViewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.mainViewPager)
        binding.tabLayout.post {
            binding.tabLayout.o(pageViewModel().selectedPage, 0f, false, true)
        }
        val pageChangeListener = object : ViewPager.i {
            // Tracks the tab switch and schedules a delayed refresh of the selected page
            override fun c(position: Int) {
                // A null title becomes an empty screenName. getOrNull makes tabTitle null when
                // position is past the list.
                val screenName = pageViewModel().collection?.metadata?.title
                val tabTitle = pageViewModel().viewPagerModels.value?.getOrNull(position)?.title
                clickEventInteractorViewModel.trackClickEvent(
                    ClickType.NAVIGATION.value,
                    position = position,
                    screenName = screenName ?: "",
                    elementName = pagerAdapter.items[position].alias,
                    destination = pagerAdapter.items[position].alias,
                    tabTitle = tabTitle
                )
                val tabbedViewModel = pageViewModel()
                tabbedViewModel.selectedPage = position
                // Clearing drops any refresh still waiting from an earlier switch. For example, if
                // the user moves to tab 1 and then to tab 2 within 200 ms, only tab 2 is
                // refreshed.
                tabbedViewModel.loadDisposables.clear()
                tabbedViewModel.loadDisposables += tabbedViewModel.loadDelayPublishSubject
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tabbedViewModel.refreshCurrentPage::setValue)
                // Must come after subscribe, since a PublishSubject does not replay to later
                // subscribers.
                tabbedViewModel.loadDelayPublishSubject.onNext(position)
                // Adding 0 reapplies the header state from the new page's stored offset.
                updatePageScroll(position, 0)
            }

            override fun a(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun b(state: Int) {
            }
        }
        val mainViewPager = binding.mainViewPager
        if (mainViewPager.a0 == null) {
            mainViewPager.a0 = ArrayList()
        }
        mainViewPager.a0.add(pageChangeListener)
        // Calling requestDisallowInterceptTouchEvent(true) when swipe is disabled asks the pager's
        // parents not to intercept touches.
        pageViewModel().pagerSwipeEnabled.observe(
            viewModelStoreLifecycleOwnerProvider.lifecycleOwner(),
            Observer<Boolean> { swipeEnabled ->
                binding.mainViewPager.requestDisallowInterceptTouchEvent(!swipeEnabled)
            }
        )
        // Each touch emits false. Returning false leaves the touch unconsumed so it still reaches
        // other handlers.
        binding.touchInterceptor.setOnTouchListener { _, _ ->
            pageViewModel().touchInterceptorEvents.subject.onNext(false)
            false
        }
        pageViewModel().viewPagerModels.observe(
            viewModelStoreLifecycleOwnerProvider.lifecycleOwner(),
            Observer<List<ViewPagerModel>> { viewPagerModels ->
                pageScrolls = MutableList(viewPagerModels.size) { 0 }
                // Scroll offsets are reset before the adapter gets its new items. The saved
                // selectedPage is then restored as the current item.
                pagerAdapter.items = viewPagerModels
                binding.mainViewPager.currentItem = pageViewModel().selectedPage
            }
        )
        binding.tabLayout.J.remove(tabSelectedListener)
        binding.tabLayout.a(tabSelectedListener)
        pageViewModel().refreshCurrentPage.observe(
            viewModelStoreLifecycleOwnerProvider.lifecycleOwner(),
            Observer<Int> { position ->
                val fragment: LunaPageLoaderBaseFragment? =
                    pagerAdapter.fragments()[position] as MobileTabbedTaxonomiesPageLoaderFragment?
                if (fragment != null) {
                    // Only runs when a fragment exists at that position. Otherwise the refresh is
                    // skipped.
                    fragment.pageLoaderViewModel().refresh()
                }
            }
        )
    }

    override fun scrollToTop() {
        // Same lookup as the tab listener: it scrolls the selected page's list to the top, and a
        // null entry does nothing.
        val recyclerView = pagerAdapter.recyclerViews()[pageViewModel().selectedPage] as RecyclerView?
        recyclerView?.smoothScrollToPosition(0)
    }

    // Fades the logo and moves the tabs up as the selected page scrolls
    fun updatePageScroll(position: Int, dy: Int) {
        // Scrolls from pages that are not selected are dropped and never added to their offsets.
        if (position != pageViewModel().selectedPage) {
            return
        }
        pageScrolls[position] = pageScrolls[position] + dy
        val logoHeight = binding.logoImage.height
        // Example: with heroHeight 600 and offset 150, progress is 0.25. Logo alpha becomes 0.5,
        // background alpha 0.2, and the tabs move up by a quarter of the logo height. The logo is
        // fully hidden at progress 0.5, and negative offsets clamp to 0.
        val scrollProgress = (pageScrolls[position].toFloat() / heroHeight).coerceIn(0f..1f)
        binding.logoImage.alpha = (1 - 2 * scrollProgress).coerceIn(0f..1f)
        binding.menuBackground.alpha = 0.8f * scrollProgress
        val translationY = -(logoHeight * scrollProgress)
        binding.tabLayout.translationY = translationY
        binding.menuBackground.translationY = translationY
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val adapter = pagerAdapter
        // Clears the callbacks first so the adapter no longer reaches back into this holder.
        adapter.pageScrollListener = null
        adapter.currentPageProvider = null
        adapter.fragments().forEachIndexed { index, fragment ->
            if (fragment != null) {
                // Each fragment that is still present is destroyed through the adapter at its
                // index, using the adapter's own container.
                adapter.destroyItem(adapter.container, index, fragment as MobileTabbedTaxonomiesPageLoaderFragment)
            }
        }
    }

    /**
     * The base class gets the taxonomies view model here, and every pageViewModel() call above
     * goes through it.
     */
    override fun pageViewModel(): TabbedTaxonomiesViewModel = taxonomiesViewModel

    companion object
}
