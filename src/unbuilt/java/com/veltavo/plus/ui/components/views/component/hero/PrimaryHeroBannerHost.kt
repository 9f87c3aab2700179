package com.veltavo.plus.ui.components.views.component.hero

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.utils.findChildOfType
import com.veltavo.plus.databinding.HeroBannerItemBinding
import com.veltavo.plus.extensions.getFragmentRootView
import com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import com.veltavo.plus.presentation.viewmodels.MyListViewModel
import com.veltavo.plus.ui.components.views.component.category.CategoriesWidget

/**
 * Exposes the hero banner's collaborators through providers, so each property is resolved on every
 * read rather than captured at construction.
 */
internal class PrimaryHeroBannerHost(
    private val primaryHeroBannerView: PrimaryHeroBannerView,
    private val pageRequestListenerProvider: () -> PageRequestListener,
    private val lifecycleOwnerProvider: () -> LifecycleOwner,
    private val viewModelStoreOwnerProvider: () -> ViewModelStoreOwner,
    private val primaryHeroBannerViewModelProvider: () -> MyListViewModel,
    private val heroCTAViewModelProvider: () -> HeroCtaViewModel,
    private val interactiveHeroViewModelProvider: () -> InteractiveHeroViewModel,
    private val componentRendererProvider: () -> ComponentRenderer,
    private val itemClickListenerProvider: () -> ComponentRenderer.ItemSelectedListener,
    private val primaryHeroViewBinderProvider: () -> HeroView,
    private val primaryHeroRecyclerAnimatorProvider: () -> HeroPlaybackControls,
    private val primaryHeroViewAnimatorProvider: () -> Recyclable,
    binding: HeroBannerItemBinding
) : HeroViewHost {

    /**
     * Starts false, so isActive reports inactive until setInteractive(true) is called.
     */
    private var isFlagSet: Boolean = false

    override val context: Context
        get() = primaryHeroBannerView.context

    override val lifecycleOwner: LifecycleOwner
        get() = lifecycleOwnerProvider()

    override val viewModelStore: ViewModelStoreOwner
        get() = viewModelStoreOwnerProvider()

    override val stateHolder: HeroCtaViewModel
        get() = heroCTAViewModelProvider()

    override val heroViewModel: InteractiveHeroViewModel
        get() = interactiveHeroViewModelProvider()

    override val heroView: HeroView
        get() = primaryHeroViewBinderProvider()

    override val heroCallbacks: HeroPlaybackControls
        get() = primaryHeroRecyclerAnimatorProvider()

    override val template: ComponentRenderer
        get() = componentRendererProvider()

    override val templateConfig: ComponentRenderer.ItemSelectedListener
        get() = itemClickListenerProvider()

    override val recyclable: Recyclable
        get() = primaryHeroViewAnimatorProvider()

    override val presenter: MyListViewModel
        get() = primaryHeroBannerViewModelProvider()

    /**
     * The only collaborator held directly rather than through a provider.
     */
    override val binding: HeroBannerItemBinding = binding

    override val dataObserver: PageRequestListener
        get() = pageRequestListenerProvider()

    override val isActive: Boolean
        get() = isFlagSet

    override fun setInteractive(enabled: Boolean) {
        isFlagSet = enabled
    }

    /**
     * Resolved once on first access and then cached; if the fragment root isn't attached yet, null
     * is cached and never retried.
     */
    private val pageRecyclerLazy = lazy {
        return@lazy rootView?.findViewById<RecyclerView>(R.id.pageRecycler)
    }

    override val recyclerView: RecyclerView? by pageRecyclerLazy

    override val rootView: View?
        get() = primaryHeroBannerView.getFragmentRootView()

    /**
     * False when the root view, the sticky top layout or a CategoriesWidget inside it is missing;
     * true only while that widget holds focus.
     */
    override val isSelectable: Boolean
        get() = (
            primaryHeroBannerView.getFragmentRootView()?.findViewById<ViewGroup>(
                com.veltavo.discoveryplus.androidtv.R.id.stickyTopLayout
            )?.findChildOfType(CategoriesWidget::class.java)
            )?.hasFocus() ?: false

    override val resources: Resources
        get() = primaryHeroBannerView.resources
}
