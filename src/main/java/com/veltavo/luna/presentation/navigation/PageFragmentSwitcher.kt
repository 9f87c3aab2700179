/*
 * Shows page fragments in one container: showPage builds a fragment, attaches the request as its
 * arguments and replaces the container's content, optionally adding a back-stack entry that
 * popOrFallback later pops.
 */
package com.veltavo.luna.presentation.navigation

import androidx.fragment.app.FragmentManager
import com.veltavo.luna.core.models.presentation.PageLoadArguments
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment

class PageFragmentSwitcher(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val addToBackStack: Boolean
) {
    fun showPage(
        pageLoadRequest: PageLoadRequest,
        fragmentFactory: () -> LunaPageLoaderBaseFragment
    ) {
        val fragment = fragmentFactory().apply {
            arguments = PageLoadArguments(pageLoadRequest).toBundle()
        }
        fragmentManager.beginTransaction().run {
            replace(containerId, fragment)
            if (addToBackStack) addToBackStack(null)
            commit()
        }
    }

    fun popOrFallback(notHandledCallback: () -> Unit) {
        val entryCount = fragmentManager.backStackEntryCount
        // The count is read before popping: with one entry it pops and calls the callback, with
        // zero it only calls it, and with two or more it only pops.
        if (entryCount > 0) fragmentManager.popBackStack()
        if (entryCount <= 1) notHandledCallback()
    }
}
