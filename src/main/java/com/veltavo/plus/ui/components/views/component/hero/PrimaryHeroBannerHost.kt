/*
 * Adapts a PrimaryHeroBannerView and a set of provider lambdas to the HeroViewHost interface,
 * which the hero presenter and scroll controller read from. Most getters call their provider each
 * time instead of caching a result, so whether the same instance comes back is up to the lambda
 * passed in. Two pieces of state live here: the interactive flag, written by setInteractive and
 * read by isActive, and the page recycler, looked up once from the fragment root view. Lookups
 * that walk the view tree return null or false when the root view or an expected id can't be
 * found.
 */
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
import com.veltavo.luna.utils.findViewOfType
import com.veltavo.plus.databinding.HeroBannerItemBinding
import com.veltavo.plus.extensions.getFragmentRootView
import com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import com.veltavo.plus.presentation.viewmodels.MyListViewModel
import com.veltavo.plus.ui.components.views.component.category.CategoriesWidget

/**
 * Each constructor lambda runs only when its matching getter is called, so dependencies that don't
 * exist yet at construction time can still be supplied.
 */
internal class PrimaryHeroBannerHost(
    private val primaryHeroBannerView: PrimaryHeroBannerView,
    private val pageRequestListenerProvider: () -> PageRequestListener?,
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
    private val binding: HeroBannerItemBinding
) : HeroViewHost {

    /**
     * Backs isActive and starts false, so the host reports inactive until setInteractive(true) is
     * called.
     */
    private var isFlagSet: Boolean = false

    override fun getContext(): Context = primaryHeroBannerView.context

    override fun getLifecycleOwner(): LifecycleOwner = lifecycleOwnerProvider()

    override fun getViewModelStore(): ViewModelStoreOwner = viewModelStoreOwnerProvider()

    override fun getStateHolder(): HeroCtaViewModel = heroCTAViewModelProvider()

    override fun getHeroViewModel(): InteractiveHeroViewModel = interactiveHeroViewModelProvider()

    override fun getHeroView(): HeroView = primaryHeroViewBinderProvider()

    override fun getHeroCallbacks(): HeroPlaybackControls = primaryHeroRecyclerAnimatorProvider()

    override fun getTemplate(): ComponentRenderer = componentRendererProvider()

    override fun getTemplateConfig(): ComponentRenderer.ItemSelectedListener = itemClickListenerProvider()

    override fun getRecyclable(): Recyclable = primaryHeroViewAnimatorProvider()

    override fun getPresenter(): MyListViewModel = primaryHeroBannerViewModelProvider()

    override fun getBinding(): HeroBannerItemBinding = binding

    override fun getDataObserver(): PageRequestListener? = pageRequestListenerProvider()

    override fun isActive(): Boolean = isFlagSet

    override fun setInteractive(enabled: Boolean) {
        isFlagSet = enabled
    }

    /**
     * Resolved once, on the first getRecyclerView call; if the root view or the pageRecycler id is
     * missing at that moment, null is cached and later calls keep returning null.
     */
    private val pageRecyclerLazy = lazy {
        return@lazy getRootView()?.findViewById<RecyclerView>(R.id.pageRecycler)
    }

    override fun getRecyclerView(): RecyclerView? = pageRecyclerLazy.value

    override fun getRootView(): View? = primaryHeroBannerView.getFragmentRootView()

    /**
     * True only when a CategoriesWidget inside the sticky top layout currently has focus; any
     * missing link in that chain yields false. Unlike getRecyclerView, this walks the view tree on
     * every call, so it follows focus changes at once.
     */
    override fun isSelectable(): Boolean = (
            primaryHeroBannerView.getFragmentRootView()?.findViewById<ViewGroup>(
                com.veltavo.discoveryplus.androidtv.R.id.stickyTopLayout
            )?.findViewOfType(CategoriesWidget::class.java)
            )?.hasFocus() ?: false

    override fun getResources(): Resources = primaryHeroBannerView.resources
}
