/*
 * Builds the tabbed page view. It hands the host's lifecycle owner and view-model-store owner to
 * PageTemplateView, and gets a TabbedPageViewModel from that same owner through Koin. It then
 * inflates the tabbed layout into the container, sets the initial focus id and sets up the views.
 */
package com.veltavo.plus.presentation.pageviewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.presentation.viewmodel.TabbedPageViewModel
import com.veltavo.luna.templateengine.PageTemplateView
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class TabbedPageViewHolder2(
    viewContainer: ViewGroup,
    viewModelStoreLifecycleOwnerProvider: PageRendererHost,
    layoutManagerFactory: LayoutManagerFactory?
) : PageTemplateView(
    viewContainer,
    viewModelStoreLifecycleOwnerProvider.pageLifecycleOwner,
    layoutManagerFactory,
    viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner
), KoinComponent {

    // The view model is scoped to whichever owner (activity or fragment) hosts the page
    override val viewModel: TabbedPageViewModel by when (val viewModelStoreOwner = viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<TabbedPageViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<TabbedPageViewModel>()
        else -> throw IllegalArgumentException()
    }

    init {
        // Inflation runs before setupViews, so the tabbed layout is already attached to
        // viewContainer (attachToRoot is true) when the views are set up.
        LayoutInflater.from(viewContainer.context)
            .inflate(R.layout.luna_tabbed_page, viewContainer, true)
        // Reading viewModel here resolves the lazy Koin delegate during construction. A host whose
        // store owner is neither a ComponentActivity nor a Fragment therefore throws
        // IllegalArgumentException at this point.
        viewModel.focusHelper.setFocusedId("tabbed-page")
        setupViews()
    }
}
