/*
 * Builds a page that shows a hero banner above a Leanback vertical grid of page content, with view
 * models resolved through Koin from the host's view model store owner. Construction inflates the
 * page layout into the container, hides the banner and then subscribes to LiveData and a flow.
 * Those subscriptions keep the banner's visibility, data and actions, and the grid's top margin
 * and offset, in step with view model state. Hero data expands the grid margin and shows the
 * banner. A hide signal, or a false holding-page value, hides the banner and shifts the grid by
 * the stored recycler offset.
 */
package com.veltavo.plus.presentation.pageviewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.presentation.viewmodel.PageViewModel2
import com.veltavo.luna.templateengine.PageTemplateView
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerFactory
import com.veltavo.plus.databinding.LunaSimplePageBinding
import com.veltavo.plus.fire.presentation.fragments.utils.DisplayUtils
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import com.veltavo.plus.presentation.viewmodel.ItemDetailHeroViewModel
import com.veltavo.plus.presentation.viewmodels.HoldingPageViewModel
import com.veltavo.plus.ui.components.utils.ViewAnimations
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import com.veltavo.plus.ui.components.views.component.hero.PrimaryHeroBannerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class HeroPageViewHolder(
    viewContainer: ViewGroup,
    viewModelStoreLifecycleOwnerProvider: PageRendererHost,
    templateId: String,
    layoutManagerFactory: LayoutManagerFactory?,
    fallbackLayoutManagerFactory: LayoutManagerFactory?
) : PageTemplateView(
    viewContainer = viewContainer,
    lifecycleOwner = viewModelStoreLifecycleOwnerProvider.pageLifecycleOwner,
    defaultPageLayoutManager = layoutManagerFactory ?: fallbackLayoutManagerFactory,
    viewModelStoreOwner = viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner
) {
    private companion object

    val container: ViewGroup = viewContainer
    /**
     * The `when` picks the Koin `viewModel` extension for an activity or fragment owner. It runs
     * while the object is being built, so any other owner type throws IllegalArgumentException at
     * construction. The view model itself is only resolved on first access.
     */
    override val viewModel: PageViewModel2 by when (val owner = viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<PageViewModel2>()
        is Fragment -> owner.viewModel<PageViewModel2>()
        else -> throw IllegalArgumentException()
    }
    /**
     * Supplies the holding-page visibility flow, which drives the grid offset in observeViewModel.
     * Its owner rules match those for viewModel.
     */
    private val contentViewModel: HoldingPageViewModel by when (val owner = viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<HoldingPageViewModel>()
        is Fragment -> owner.viewModel<HoldingPageViewModel>()
        else -> throw IllegalArgumentException()
    }
    private val lifecycleOwner = viewModelStoreLifecycleOwnerProvider.pageLifecycleOwner
    private val heroHolder = ItemDetailHeroViewModel()
    private val heroBanner by lazy {
        container.findViewById<PrimaryHeroBannerView>(R.id.hero_carousel_banner)
    }

    /**
     * Holds the hero state and the recycler offset that the observers and hideHeroBanner read. Its
     * owner rules match those for viewModel.
     */
    private val pageViewModel: InteractiveHeroViewModel by when (val owner = viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<InteractiveHeroViewModel>()
        is Fragment -> owner.viewModel<InteractiveHeroViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val pageRecyclerView by lazy {
        container.findViewById<VerticalGridView>(R.id.pageRecycler)
    }
    /**
     * Inflated with attachToParent true, so the page layout is added to container at construction;
     * heroBanner and pageRecyclerView look their views up in container and depend on this having run
     * first.
     */
    private var binding: LunaSimplePageBinding? = LunaSimplePageBinding.inflate(
        LayoutInflater.from(container.context),
        container,
        true
    )

    /**
     * The banner starts hidden and only becomes visible once hero data, availability or a
     * holding-page signal arrives. Its lifecycle owner is set before the observers can bind data
     * to it.
     */
    init {
        setupViews()
        heroBanner.visibility = View.GONE
        heroBanner.setViewModelStoreLifecycleOwner(viewModelStoreLifecycleOwnerProvider)
        observeViewModel()
        bindItemDetailHero(viewModelStoreLifecycleOwnerProvider)
    }

    /**
     * The offset is a Float and is truncated when passed on, so 120.7 becomes 120.
     */
    private fun hideHeroBanner() {
        heroBanner.visibility = View.GONE
        heroBanner.setRecyclerViewTranslateAnimation(pageViewModel.getRecyclerOffset().toInt())
    }

    /**
     * Every observer is bound to the page lifecycle owner, so LiveData callbacks only arrive while
     * that owner is active.
     */
    private fun observeViewModel() {
        pageViewModel.heroData.observe(lifecycleOwner) { heroItem ->
            updateRecyclerTopMargin(R.dimen.recyclerview_top_margin_expand)
            heroBanner.visibility = View.VISIBLE
            heroBanner.bindData(heroItem)
            // Only HeroModel items prompt the view model to refresh its hero model. That refresh
            // then reaches the banner's action button through the heroModel observer.
            if (heroItem is HeroModel) {
                pageViewModel.updateHeroModel()
            }
        }
        pageViewModel.heroAvailability.observe(lifecycleOwner) { isExpanded ->
            heroBanner.setHeroActive(isExpanded)
            heroBanner.visibility = View.VISIBLE
        }
        // The Boolean is ignored, so any emission hides the banner, whatever its value.
        pageViewModel.heroHidden.observe(lifecycleOwner) { isHeroHidden ->
            hideHeroBanner()
        }
        pageViewModel.recyclerLayoutChanged.observe(lifecycleOwner) {
            ViewAnimations.slideInFromOffset(pageRecyclerView, pageViewModel.getRecyclerOffset())
        }

        pageViewModel.heroArgument.observe(lifecycleOwner) { argument ->
            heroBanner.setArgument(argument)
        }

        pageViewModel.heroRenderer.observe(lifecycleOwner) { renderer ->
            heroBanner.setComponentRenderer(renderer)
        }

        pageViewModel.favourite.observe(lifecycleOwner) { isFav ->
            heroBanner.setMyListButtonDrawable(isFav)
        }

        pageViewModel.heroModel.observe(lifecycleOwner) { heroModel ->
            heroBanner.configureHeroActionButton(heroModel)
        }

        // Runs the collection inside the page lifecycle.
        lifecycleOwner.launchInLifecycle {
            contentViewModel.holdingPageVisible.collect {
                if (it) {
                    // When the holding page is visible, the offset is reset to 0 first, so the
                    // grid slides in from zero.
                    pageViewModel.setRecyclerTopOffset(0f)
                    heroBanner.visibility = View.VISIBLE
                    ViewAnimations.slideInFromOffset(pageRecyclerView, pageViewModel.getRecyclerOffset())
                } else {
                    // When it is not visible, the no-hero dimension is stored as the offset before
                    // hideHeroBanner reads it as the grid translation.
                    pageViewModel.setRecyclerTopOffset(container.context.resources.getDimension(R.dimen.recyclerview_top_margin_no_hero))
                    hideHeroBanner()
                    pageViewModel.updateHeroModel()
                }
            }
        }

    }

    /**
     * Despite its name, viewId is a dimension resource, and its value becomes the grid's top
     * margin in pixels.
     */
    private fun updateRecyclerTopMargin(viewId: Int) {
        pageRecyclerView?.apply {
            // Posting defers the change to the view's message queue, so it runs after the current
            // layout pass.
            post {
                // The cast throws ClassCastException unless the grid's parent is a
                // ConstraintLayout.
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(
                    params.leftMargin,
                    container.context.resources.getDimension(viewId).toInt(),
                    params.rightMargin,
                    params.bottomMargin
                )
                // Bottom padding of 70% of the screen height
                setPadding(paddingLeft, paddingTop, paddingRight, (DisplayUtils.getScreenHeight(context) * 0.7f).toInt())
                // Zero window and item alignment percentages align the focused row at the top edge
                // of the grid. Together with the large bottom padding, this lets the last rows
                // scroll up to that edge. For example, a 1080 px screen gives 756 px of padding.
                windowAlignmentOffsetPercent = 0f
                itemAlignmentOffsetPercent = 0f
            }
        }
    }

    /**
     * The carousel is shown and wired only when the holder already has a hero item at
     * construction. Otherwise its visibility is left as inflated.
     */
    private fun bindItemDetailHero(viewModelStoreLifecycleOwnerProvider: PageRendererHost){
        if (heroHolder.heroItem != null) {
            binding?.heroStandardCarousel?.apply {
                visibility = View.VISIBLE
                initializeViewModels(viewModelStoreLifecycleOwnerProvider)
            }
        }
    }
}
