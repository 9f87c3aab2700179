/*
 * Abstract base for binding views that host a tab strip: subclasses supply the TabLayout, and
 * callers react to tab changes through a replaceable index listener.
 */
package com.veltavo.plus.ui.components.views.tabbed.page

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import com.veltavo.plus.ui.components.views.BaseBindingView
import com.veltavo.plus.ui.components.views.tabbed.TabbedCollectionsViewModel
import com.google.android.material.tabs.TabLayout
import org.koin.java.KoinJavaComponent

abstract class TabbedPageTabsContainer<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseBindingView<Any, VB>(context, attrs), LifecycleObserver {

    /**
     * Resolved from Koin lazily, on first access rather than at construction.
     */
    private val viewModel: TabbedCollectionsViewModel by
        KoinJavaComponent.inject<TabbedCollectionsViewModel>(TabbedCollectionsViewModel::class.java)

    abstract fun getTabLayout(): TabLayout

    /**
     * Defaults to a no-op, so invoking it before assignment does nothing.
     */
    var tabIndexChangedListener: (Int) -> Unit = {}

    sealed class State {
        object Default : State()
    }
}
