/*
 * Manages page fragments stacked in ViewIds.pageContainer, taking a fresh FragmentManager from the
 * provider on each call. Pages are added rather than replaced, so earlier pages stay in the
 * manager. The current page is the last top-level fragment with a view that is a
 * LunaPageLoaderBaseFragment. If none is found, a breadth-first search runs through the child
 * fragments of the last such top-level fragment. Lifecycle onShow notifications and completions
 * run from runOnCommit, after the transaction has been applied.
 */
package com.veltavo.luna.presentation.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.veltavo.luna.ViewIds
import com.veltavo.luna.core.models.presentation.PageLoadArguments
import com.veltavo.luna.lifecycle.infrastructure.api.LifecycleShowListener
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import java.util.LinkedList

internal class PageNavigator private constructor(
    private val fragmentManagerProvider: () -> FragmentManager,
    private val fragmentFactory: () -> LunaPageLoaderBaseFragment,
) {

    fun showPage(
        pageLoadArguments: PageLoadArguments,
        bundle: Bundle?,
        notifyLifecycle: Boolean,
        completion: (() -> Unit)?
    ) {
        // Uses the manager's own FragmentFactory, so fragments needing constructor arguments can
        // be created.
        fun instantiateFragment(className: String): Fragment =
            fragmentManagerProvider().fragmentFactory.instantiate(
                PageNavigator::class.java.classLoader,
                className
            )

        fun onCommitted() {
            if (notifyLifecycle) {
                notifyLifecycleFragment()
            }
            if (completion != null) {
                completion()
            }
        }

        val localFragmentClassName = pageLoadArguments.localFragmentClassName
        // A non-blank local class name wins. That fragment is not given the bundle, while the
        // default page fragment receives it as arguments.
        val pageFragment = if (localFragmentClassName.isNotBlank()) {
            instantiateFragment(localFragmentClassName)
        } else {
            fragmentFactory.invoke().apply {
                arguments = bundle
            }
        }
        fragmentManagerProvider().beginTransaction().run {
            // add keeps the previous page in the container beneath the new one, which is why
            // removeCurrentPage can later reveal it.
            add(ViewIds.pageContainer, pageFragment)
            // Runs once the transaction is applied, so the lifecycle lookup finds the new
            // fragment.
            runOnCommit {
                onCommitted()
            }
            commit()
        }
    }

    fun findCurrentPage(): LunaPageLoaderBaseFragment? {
        // Prefer a page among the visible top-level fragments before searching child fragments
        val currentNestedPage = getVisibleFragments()
            .filterIsInstance<LunaPageLoaderBaseFragment>()
            .lastOrNull()

        fun fetchFromChildFragments(): LunaPageLoaderBaseFragment? {
            // Breadth-first search starting from the last visible top-level fragment. If there is
            // none, the queue holds only null and the loop does not run.
            val queue = LinkedList(listOf(getVisibleFragments().lastOrNull()))
            while (queue.peek() != null) {
                val fragment = queue.poll()
                if (fragment == null || fragment is LunaPageLoaderBaseFragment) {
                    return fragment as LunaPageLoaderBaseFragment?
                }
                fragment.childFragmentManager.fragments.forEach {
                    queue.add(it)
                }
            }
            return null
        }

        return currentNestedPage ?: fetchFromChildFragments()
    }

    fun hasSingleFragment(): Boolean {
        // "Visible" here means the fragment has a view, not that it is shown on screen.
        val visibleFragments = fragmentManagerProvider().fragments.filter { it.view != null }
        return visibleFragments.size == 1
    }

    fun hasNoFragments(): Boolean {
        val visibleFragments = fragmentManagerProvider().fragments.filter { it.view != null }
        return visibleFragments.isEmpty()
    }

    fun reloadCurrentPage() {
        findCurrentPage()?.reload()
    }

    private fun getVisibleFragments(): List<Fragment> {
        return fragmentManagerProvider().fragments.filter { it.view != null }
    }

    fun notifyLifecycleFragment(
        recoveringFromConfigChange: Boolean = false,
        bundle: Bundle? = null,
    ) {
        // Find the last visible fragment that is a LifecycleShowListener, searching
        // child fragments when none is found at the top level.
        val lifecycleFragmentCallback =
            getVisibleFragments()
                .filterIsInstance<LifecycleShowListener>()
                .lastOrNull() ?: run {
                // The same breadth-first search as findCurrentPage, but it looks for a
                // LifecycleShowListener.
                val queue = LinkedList(listOf(getVisibleFragments().lastOrNull()))
                while (queue.peek() != null) {
                    val fragment = queue.poll()
                    if (fragment == null || fragment is LifecycleShowListener) {
                        return@run fragment as? LifecycleShowListener
                    }

                    fragment.childFragmentManager.fragments.forEach { queue.add(it) }
                }

                return@run null
            }

        // Trigger LifecycleShow event.
        lifecycleFragmentCallback?.onShow(
            recoveringFromConfigChange,
            bundle
        )
    }

    fun removeCurrentPage(completion: (() -> Unit)?) {
        fun onRemoved() {
            // Runs after removal, so the page now on top receives onShow.
            notifyLifecycleFragment()
            if (completion != null) {
                completion()
            }
        }
        fragmentManagerProvider().beginTransaction().run {
            // If no current page is found, an empty transaction is still committed and the
            // notification and completion still run.
            val fragment = findCurrentPage()
            if (fragment != null) {
                remove(fragment)
            }
            runOnCommit {
                onRemoved()
            }
            commit()
        }
    }

    fun clearBackStack() {
        fragmentManagerProvider().beginTransaction().run {
            // Removes newest first and sends no lifecycle notification. For example, visible [A,
            // B, C] removes C, then B, leaving A.
            getVisibleFragments()
                .drop(1) // Keep the first visible fragment
                .reversed()
                .forEach { remove(it) }
            commit()
        }
    }

    fun showPageIfChanged(
        bundle: Bundle?,
        notifyLifecycle: Boolean,
        completion: (() -> Unit)?
    ) {
        if (bundle == null) {
            return
        }

        val currentRequest = findCurrentPage()?.arguments?.let {
            PageLoadArguments.fromBundle(it).pageLoadRequest
        }
        val newArgs = PageLoadArguments.fromBundle(bundle)
        // Only the target page is compared. With no current page the left side is null, so the
        // page is shown. When the targets match, nothing is shown and completion is not invoked.
        if (currentRequest?.targetPage != newArgs.pageLoadRequest.targetPage) {
            showPage(newArgs, bundle, notifyLifecycle, completion)
        }
    }

    /**
     * The constructor is private, so instances come only from create.
     */
    companion object PageNavigatorFactory {
        fun create(
            fragmentManagerProvider: () -> FragmentManager,
            fragmentFactory: () -> LunaPageLoaderBaseFragment
        ): PageNavigator {
            return PageNavigator(fragmentManagerProvider, fragmentFactory)
        }
    }
}
