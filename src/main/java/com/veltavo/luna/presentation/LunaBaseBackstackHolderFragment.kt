/*
 * Hosts a stack of page fragments in its child fragment manager and passes every backstack
 * operation on to a PageNavigator. Each public method calls exactly one navigator method. Actions
 * that show or remove a page then notify the hosting activity through onAction when that activity
 * implements PresenterCallback. Subclasses supply the page fragment factory through
 * createPageLoader.
 */
package com.veltavo.luna.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.LayoutIds
import com.veltavo.luna.presentation.navigation.PageNavigator
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment

abstract class LunaBaseBackstackHolderFragment : LunaBaseFragment() {

    /**
     * Built on first use; it takes function references, so the child fragment manager and a new
     * page loader are fetched each time the navigator needs them.
     */
    private val navigationController by lazy {
        PageNavigator.create(
            ::getChildFragmentManager,
            ::createPageLoader,
        )
    }

    fun canGoBack(): Boolean {
        // Returns the navigator's hasSingleFragment result.
        return navigationController.hasSingleFragment()
    }

    fun canGoForward(): Boolean {
        // Returns the navigator's hasNoFragments result.
        return navigationController.hasNoFragments()
    }

    fun popBackstack() {
        navigationController.reloadCurrentPage()
    }

    fun restoreState(isDeepLink: Boolean, args: Bundle?) {
        navigationController.notifyLifecycleFragment(
            isDeepLink,
            args,
        )
    }

    fun setOnBackPressedCallback() {
        // If the activity is not a PresenterCallback, the page is still removed but no host is
        // notified.
        navigationController.removeCurrentPage {
            backstackHost?.onAction()
        }
    }

    fun clearBackstack() {
        navigationController.clearBackStack()
    }

    fun pushFragment(
        args: Bundle?,
        addToBackstack: Boolean = true,
        onShown: (() -> Unit)? = null,
    ) {
        navigationController.showPageIfChanged(
            args,
            addToBackstack,
        ) {
            // The host is notified before the caller's onShown runs.
            backstackHost?.onAction()
            onShown?.invoke()
        }
    }

    // region View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps this fragment across configuration changes, so the navigator and pageViews outlive
        // the view and must be cleared on view destruction.
        retainInstance = true
        return inflater.inflate(LayoutIds.fragment_backstack_holder, container, false)
    }

    override fun clearViews() {
        // Clears the base viewCache as well as pageViews.
        super.clearViews()
        // Because the instance is retained, leaving entries here would keep views from a destroyed
        // hierarchy alive.
        pageViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    val pageViews = mutableMapOf<Int, View>()

    // Null when the hosting activity does not implement PresenterCallback
    private val backstackHost
        get() = this.activity as? PresenterCallback

    // region Abstract
    abstract fun createPageLoader(): LunaPageLoaderBaseFragment
}
