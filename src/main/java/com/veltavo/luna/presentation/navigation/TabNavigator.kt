/*
 * Hosts one backstack-holder fragment per nav bar item in a single container and switches between
 * them. populateTabs adds the holders, and selectTab shows one and hides the rest, then loads or
 * restores that tab's page. Tab index i maps to the i-th holder fragment that the FragmentManager
 * lists, so the holders must be added in navBarItems order. Tab switches come from callers and
 * from NavigationFeature's tabSwitchObservable, and each completed selection is published through
 * selectedPage. currentIndex and previousIndex are the shared state, and they are saved and
 * restored through a Bundle.
 */
package com.veltavo.luna.presentation.navigation

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.core.models.domain.LocalNavBarItem
import com.veltavo.luna.core.models.domain.NavBarItem
import com.veltavo.luna.core.models.domain.RemoteNavBarItem
import com.veltavo.luna.core.models.presentation.PageLoadArguments
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.NavBarItemContext
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TabNavigator private constructor(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val fragmentFactory: () -> LunaBaseBackstackHolderFragment,
    private val navBarItems: List<NavBarItem>,
    private val navigationFeature: NavigationFeature,
    private val backstackEnabled: Boolean
) {
    private val _backPressSignal: SingleEventLiveData<Void> = SingleEventLiveData()
    val backPressSignal: LiveData<Void> get() = _backPressSignal
    private val _selectedPage: MutableLiveData<PageInfo> = MutableLiveData()
    val selectedPage: LiveData<PageInfo> get() = _selectedPage
    private val _popSignal: SingleEventLiveData<Void> = SingleEventLiveData()
    val popSignal: LiveData<Void> get() = _popSignal
    private val _resetSignal: SingleEventLiveData<Void> = SingleEventLiveData()
    val resetSignal: LiveData<Void> get() = _resetSignal
    private val disposables = CompositeDisposable()
    /**
     * currentIndex is the tab shown now; previousIndex is the tab that was current when selectTab
     * last ran.
     */
    private var currentIndex = 0
    private var previousIndex = 0

    /**
     * Recomputed on every access from the manager's current fragments, so indexes into it only
     * line up with navBarItems if the holders were added in that order.
     */
    private val pageFragments: List<LunaBaseBackstackHolderFragment> get() =
        fragmentManager.fragments.filterIsInstance<LunaBaseBackstackHolderFragment>()
    val currentPage: LunaBaseBackstackHolderFragment get() = pageFragments[currentIndex]

    fun switchToPage(
        index: Int,
        recreateRoot: Boolean,
        onCommit: (LunaBaseBackstackHolderFragment) -> Unit
    ) {
        // Throws if no holder exists at this index; selectTab checks the index against navBarItems
        // before calling this.
        val fragmentToShow = pageFragments[index]
        // Recreating the root empties the tab's own backstack and re-installs its back-press
        // callback before the tab is shown.
        if (recreateRoot) {
            fragmentToShow.clearBackstack()
            fragmentToShow.setOnBackPressedCallback()
        }
        fragmentManager.beginTransaction().apply {
            show(fragmentToShow)
            pageFragments.filterIndexed { i, _ -> i != index }
                .forEach { fragmentToHide -> hide(fragmentToHide) }
            // Runs only once the transaction is applied, so onCommit sees the fragment already
            // shown.
            runOnCommit {
                onCommit(fragmentToShow)
            }
        }.commit()
        // commit() is asynchronous; the fragment may have no view yet.
        fragmentToShow.view?.requestFocus()
    }

    fun resetToRootPage() {
        runCatching {
            // Pops every entry from the first one on, inclusive; executePending then clears the
            // disposables, which ends the tabSwitchObservable subscription, and any failure is
            // logged instead of thrown.
            fragmentManager.popBackStack(
                0,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            executePending()
        }.onFailure {
            Timber.log(Log.ERROR, it)
        }
    }

    /**
     * True for an empty list, so no index is valid when there are no nav bar items.
     */
    private fun isIndexOutOfRange(index: Int) = navBarItems.isEmpty() || index < 0 || index >= navBarItems.size

    fun executePending() = disposables.clear()

    private fun buildNavBarData(navBarItem: NavBarItem) =
        ItemClick.NavBarItemClick(NavBarItemContext.fromNavBarItem(navBarItem))

    fun populateTabs(defaultIndex: Int?) {
        fragmentManager.beginTransaction().apply {
            // One backstack holder fragment per nav bar item
            for (navBarItem in navBarItems) {
                // No nav bar item is passed to the holder here; the tab's content is loaded later
                // by selectTab.
                add(containerId, fragmentFactory())
            }
            // setCurrentIndex ignores an out-of-range default, so a null or invalid defaultIndex
            // selects tab 0 on a fresh navigator.
            runOnCommit {
                defaultIndex?.let { setCurrentIndex(it) }
                selectTab(currentIndex)
            }
        }.commitNow()
        // commitNow applies the transaction synchronously, so the holders exist before any
        // external switch request arrives.
        observeNavigationFeature()
    }

    /**
     * Entry point to navigate to a main nav bar tab.
     */
    fun selectTab(index: Int, recreateRoot: Boolean = false, onReady: (() -> Unit)? = null) {
        // An out-of-range index, for example 5 with three items, is ignored and nothing changes.
        if (isIndexOutOfRange(index)) return
        // This is recorded even when index equals currentIndex, so reselecting tab 2 also sets
        // previousIndex to 2.
        previousIndex = currentIndex

        val navBarItem = navBarItems[index]
        // Remote items load their destination URL and force a refresh on login change when the
        // item is selected. Local items carry an empty URL and name a local fragment class
        // instead. Any other NavBarItem type throws.
        val pageLoadArguments = when (navBarItem) {
            is RemoteNavBarItem -> {
                val targetPageUrl = navBarItem.destinationPageUrl
                val navBarItemClick = buildNavBarData(navBarItem)
                PageLoadArguments(
                    pageLoadRequest = PageLoadRequest(
                        targetPage = targetPageUrl,
                        pageLoadRequestContext = navBarItemClick,
                        forceRefreshOnLoginChange = navBarItem.isSelected,
                    ),
                    mainNavigation = true,
                )
            }

            is LocalNavBarItem -> {
                val navBarItemClick = buildNavBarData(navBarItem)
                PageLoadArguments(
                    PageLoadRequest(
                        targetPage = "",
                        pageLoadRequestContext = navBarItemClick,
                    ),
                    localFragmentClassName = navBarItem.destination.name,
                    mainNavigation = true,
                )
            }
            else -> throw UnsupportedOperationException()
        }
        val onLoadedBlock: () -> Unit = {
            _selectedPage.value = PageInfo(index, navBarItem)
        }
        // Loading waits for the commit callback, so it happens once the holder is visible. If the
        // holder can go forward, the page is pushed without a backstack entry, and selectedPage
        // and onReady fire after it loads. Otherwise the holder restores its state from the same
        // arguments, and they fire at once.
        switchToPage(index, recreateRoot) { fragmentToShow ->
            if (fragmentToShow.canGoForward()) {
                fragmentToShow.pushFragment(
                    pageLoadArguments.toBundle(),
                    addToBackstack = false
                ) {
                    onLoadedBlock()
                    onReady?.let { it() }
                }
            } else {
                fragmentToShow.restoreState(backstackEnabled, pageLoadArguments.toBundle())
                onLoadedBlock()
                onReady?.let { it() }
            }
        }
        // Set synchronously, before the commit callback runs, so currentPage refers to the new tab
        // as soon as this call returns.
        setCurrentIndex(index)
    }

    /**
     * Requests are delivered on the main thread, where selectTab runs its fragment transaction,
     * and the subscription is held in disposables.
     */
    private fun observeNavigationFeature() {
        navigationFeature.tabSwitchObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { params ->
                selectTab(params.index, params.recreateRoot)
            }.addTo(disposables)
    }

    /**
     * Action to take when an Activity back press occurs
     */
    fun handleBackPress() {
        // If the tab can go back within itself, the back-press signal is cleared. If it cannot go
        // back but can go forward, the previously selected tab is selected again. Otherwise the
        // back-press callback is re-installed.
        if (currentPage.canGoBack()) {
            _backPressSignal.clear()
        } else if (currentPage.canGoForward()) {
            selectTab(previousIndex)
        } else {
            currentPage.setOnBackPressedCallback()
        }
    }

    /**
     * Pops the current page's backstack if [index] is the previously selected tab.
     */
    fun refreshIfCurrent(index: Int) {
        // The index is compared with previousIndex, but the pop is applied to the page at
        // currentIndex.
        if (index == previousIndex) {
            currentPage.popBackstack()
        }
    }

    /**
     * Loads a page into the current tab.
     */
    fun loadPage(pageLoadRequest: PageLoadRequest) {
        val pageLoadArguments =
            PageLoadArguments(pageLoadRequest = pageLoadRequest, mainNavigation = true)
        // currentPage is read at call time, so the page goes into whichever tab currentIndex
        // names, with no backstack entry.
        currentPage.pushFragment(
            pageLoadArguments.toBundle(),
            false
        )
    }

    fun restoreState(savedInstanceState: Bundle) {
        // Missing keys fall back to 0. setCurrentIndex drops a stored index outside navBarItems,
        // while previousIndex is kept as stored and is only range-checked when selectTab uses it.
        setCurrentIndex(savedInstanceState.getInt(CURRENT_INDEX, 0))
        previousIndex = savedInstanceState.getInt(PREVIOUS_INDEX, 0)
        // Resubscribes to tab switch requests, as populateTabs does after adding the tabs.
        observeNavigationFeature()
    }

    fun saveState(outState: Bundle) {
        outState.putInt(CURRENT_INDEX, currentIndex)
        outState.putInt(PREVIOUS_INDEX, previousIndex)
    }

    fun setCurrentIndex(index: Int) {
        // An out-of-range value is ignored and leaves currentIndex unchanged.
        if (index >= 0 && index < navBarItems.size) currentIndex = index
    }

    data class PageInfo(val tabIndex: Int, val navBarItem: NavBarItem)

    companion object {
        private const val CURRENT_INDEX = "current_index_key"
        private const val PREVIOUS_INDEX = "previous_index_key"
    }

    /**
     * This is the only way to build a TabNavigator, since its constructor is private; the
     * arguments are passed through unchanged.
     */
    object Factory {
        fun create(
            fragmentManager: FragmentManager,
            containerId: Int,
            fragmentFactory: () -> LunaBaseBackstackHolderFragment,
            navBarItems: List<NavBarItem>,
            navigationFeature: NavigationFeature,
            backstackEnabled: Boolean
        ) = TabNavigator(
            fragmentManager,
            containerId,
            fragmentFactory,
            navBarItems,
            navigationFeature,
            backstackEnabled
        )
    }
}
