/*
 * Builds a television tabbed page inside the given container: it inflates luna_tabbed_page and
 * then drives a hero banner above a vertical page list. Four view models come from the page's
 * store owner. The taxonomy model refreshes tabs and asks for focus, and schedule events trigger
 * those tab refreshes. The hero model's LiveData binds and shows the banner, and the holding-page
 * model's visibility flow swaps between banner and no-banner offsets. The first section of the
 * page's stateFlow feeds the holding-page model, so section data also decides whether the banner
 * shows.
 */
package com.veltavo.plus.presentation.pageviewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.PageTemplateView
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerFactory
import com.veltavo.plus.common.ui.television.DplusLeanbackTabLayout
import com.veltavo.plus.extensions.isAccessibilityEnabled
import com.veltavo.plus.fire.presentation.fragments.utils.DisplayUtils
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import com.veltavo.plus.presentation.viewmodels.HoldingPageViewModel
import com.veltavo.plus.sportsschedule.television.presentation.viewmodel.ScheduleViewModel
import com.veltavo.plus.ui.components.utils.ViewAnimations
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import com.veltavo.plus.ui.components.views.component.hero.PrimaryHeroBannerView
import com.veltavo.plus.ui.components.views.tabbed.taxonomies.TaxonomiesTabViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class TabbedPageViewHolder(
    private val viewContainer: ViewGroup,
    viewModelStoreLifecycleOwnerProvider: PageRendererHost,
    layoutManagerFactory: LayoutManagerFactory?
) : PageTemplateView(
    viewContainer,
    viewModelStoreLifecycleOwnerProvider.pageLifecycleOwner,
    layoutManagerFactory,
    viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner
), KoinComponent {

    /**
     * Each view model is resolved only when its value is first read, from the page's store owner
     * rather than this holder.
     */
    private val taxonomyViewModelLazy = createStoreAwareVM<TaxonomiesTabViewModel>(
        viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner,
    )

    /**
     * Exposes the taxonomy model as the base class's view model, so refresh and focus logic below
     * reads the same instance.
     */
    override val viewModel: TaxonomiesTabViewModel
        get() = taxonomyViewModelLazy.value

    private val sportsScheduleViewModelLazy = createStoreAwareVM<ScheduleViewModel>(
        viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner,
    )
    private val pageViewModelLazy =
        createStoreAwareVM<InteractiveHeroViewModel>(viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner)

    private val carouselViewModelLazy =
        createStoreAwareVM<HoldingPageViewModel>(viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner)

    private val lifecycleOwner: LifecycleOwner = viewModelStoreLifecycleOwnerProvider.pageLifecycleOwner

    private val sportsScheduleViewModel: ScheduleViewModel
        get() = sportsScheduleViewModelLazy.value

    private val carouselViewModel: HoldingPageViewModel
        get() = carouselViewModelLazy.value
    private val pageViewModel: InteractiveHeroViewModel
        get() = pageViewModelLazy.value

    /**
     * Holds the schedule collection coroutine so the schedule model can be handed the same job.
     */
    private var scopeJob: Job? = null

    /**
     * These lazies must stay declared above the init block, because property initializers and init
     * run in textual order; the lookups themselves only run on first use, after init has inflated
     * the layout.
     */
    private val heroBannerLazy = lazy {
        viewContainer.findViewById<PrimaryHeroBannerView>(
            R.id.hero_carousel_banner
        )
    }
    private val stickyTopLayoutLazy = lazy { viewContainer.findViewById<LinearLayout>(R.id.stickyTopLayout) }

    private val pageRecyclerLazy = lazy { viewContainer.findViewById<VerticalGridView>(R.id.pageRecycler) }

    init {
        // Inflation must come first, since every later step looks views up inside viewContainer.
        LayoutInflater.from(viewContainer.context).inflate(R.layout.luna_tabbed_page, viewContainer, true)
        applyRecyclerTopMargin()
        // Starts hidden; hero data or a visible holding page reveals it.
        heroBanner.visibility = View.GONE
        heroBanner.setViewModelStoreLifecycleOwner(viewModelStoreLifecycleOwnerProvider)
        setupViews()
        observeSections()
        observeViewModel()
        startPageCollection()
        observeTaxonomyChanges()
    }

    private val pageRecyclerView: VerticalGridView
        get() = pageRecyclerLazy.value

    /**
     * The dimension is read in pixels and truncated. If the recycler's params are not
     * ConstraintLayout params, the margin is skipped but the padding and alignment still apply.
     */
    private fun applyRecyclerTopMargin(topMarginDimen: Int = R.dimen.recyclerview_top_margin_expand) {
        with(pageRecyclerView) {
            val layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)
            val topMargin = viewContainer.context.resources.getDimension(topMarginDimen).toInt()
            layoutParams?.setMargins(
                layoutParams.leftMargin,
                topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            // Bottom padding of 70% of the screen height
            val padding = (DisplayUtils.getScreenHeight(context) * 0.7f).toInt()
            // For a 1080-pixel-high screen the bottom padding is 756 pixels.
            setPadding(paddingLeft, paddingTop, paddingRight, padding)
            // Zero percentages put the alignment point at the top edge of both the window and the
            // item.
            windowAlignmentOffsetPercent = 0f
            itemAlignmentOffsetPercent = 0f
        }
    }

    private val heroBanner: PrimaryHeroBannerView
        get() = heroBannerLazy.value

    private val stickyTopLayout: LinearLayout
        get() = stickyTopLayoutLazy.value

    private fun observeTaxonomyChanges() {
        // Every refresh event reaches onTaxonomyChanged; the event carries no data.
        viewModel.refreshEventsLiveData.observe(lifecycleOwner) {
            onTaxonomyChanged(it)
        }
    }

    private fun onTaxonomyChanged(it: Unit) {
        // Posting defers the focus request to a later main-thread message, after work already
        // queued on the view.
        viewContainer.post {
            requestInitialFocus()
        }
    }

    private fun requestInitialFocus() {
        // The flag is cleared here, so focus moves once per requested refresh and events without a
        // request leave focus alone.
        if (viewModel.refreshRequested) {
            viewModel.refreshRequested = false
            // Focus the category tabs, or the page list when there are none
            val view = stickyTopLayout.findViewById<DplusLeanbackTabLayout>(R.id.categoriesTabLayout)
            // If stickyTopLayout has no categoriesTabLayout, findViewById gives null and focus
            // falls to the page list.
            view?.requestFocus() ?: pageRecyclerView?.requestFocus()
        }
    }

    private fun startPageCollection() {
        // Dispatchers.Main dispatches the body instead of running it inline, so scopeJob already
        // holds this job when setJob reads it. The scope is not tied to lifecycleOwner.
        scopeJob = CoroutineScope(Dispatchers.Main).launch {
            sportsScheduleViewModel.setJob(scopeJob)
            // Each schedule event rebuilds the tabs, which may emit a refresh event that
            // observeTaxonomyChanges turns into focus.
            sportsScheduleViewModel.observeEvents().collect {
                viewModel.refreshTabs()
            }
        }
    }

    private fun observeViewModel() {
        // These observers are bound to lifecycleOwner, so callbacks stop when it is destroyed.
        pageViewModel.heroData.observe(lifecycleOwner) { data ->
            onHeroDataChanged(data)
        }

        pageViewModel.heroAvailability.observe(lifecycleOwner) { expand ->
            onHeroAvailabilityChanged(expand)
        }

        pageViewModel.heroHidden.observe(lifecycleOwner) { hide ->
            onHeroHidden(hide)
        }

        pageViewModel.recyclerLayoutChanged.observe(lifecycleOwner) { hide ->
            onRecyclerLayoutChanged(hide)
        }
        pageViewModel.heroArgument.observe(lifecycleOwner) { arguments ->
            onHeroArgumentChanged(arguments)
        }

        pageViewModel.heroRenderer.observe(lifecycleOwner) { renderer ->
            onHeroRendererChanged(renderer)
        }

        pageViewModel.favourite.observe(lifecycleOwner) { favourite ->
            onFavouriteChanged(favourite)
        }

        pageViewModel.heroModel.observe(lifecycleOwner) { heroModel ->
            onHeroModelChanged(heroModel)
        }

        lifecycleOwner.launchInLifecycle {
            // Visible uses a zero recycler offset and shows the banner. Hidden uses the
            // recyclerview_top_margin_no_hero offset, hides the banner and asks for the hero model
            // again.
            carouselViewModel.holdingPageVisible.collect { visible ->
                if (visible) {
                    pageViewModel.setRecyclerTopOffset(0f)
                    heroBanner.visibility = View.VISIBLE

                    // With accessibility enabled the list appears without the slide animation.
                    if (!viewContainer.context.isAccessibilityEnabled()) {
                        ViewAnimations.slideInFromOffset(pageRecyclerView, pageViewModel.getRecyclerOffset())
                    }
                } else {
                    pageViewModel.setRecyclerTopOffset(viewContainer.context.resources.getDimension(R.dimen.recyclerview_top_margin_no_hero))
                    hideHeroBanner()
                    pageViewModel.updateHeroModel()
                }
            }
        }
    }

    /**
     * Accepts any data type and reapplies the default expanded margin each time; only a HeroModel
     * triggers updateHeroModel.
     */
    private fun onHeroDataChanged(data: Any) {
        applyRecyclerTopMargin()
        heroBanner.visibility = View.VISIBLE
        heroBanner.bindData(data)
        if (data is HeroModel) {
            pageViewModel.updateHeroModel()
        }
    }

    /**
     * The banner is made visible whether expand is true or false; only its active state follows
     * the value.
     */
    private fun onHeroAvailabilityChanged(expand: Boolean) {
        with(heroBanner) {
            setHeroActive(expand)
            visibility = View.VISIBLE
        }
    }

    /**
     * Hides the banner whatever value arrives.
     */
    private fun onHeroHidden(hide: Boolean) {
        hideHeroBanner()
    }

    /**
     * Replays the slide from the model's current offset unless accessibility is enabled.
     */
    private fun onRecyclerLayoutChanged(hide: Boolean) {
        if (!viewContainer.context.isAccessibilityEnabled()) {
            ViewAnimations.slideInFromOffset(
                pageRecyclerView, pageViewModel.getRecyclerOffset()
            )
        }
    }

    private fun onHeroArgumentChanged(arguments: ComponentTemplate.ViewArguments) {
        heroBanner.setArgument(arguments)
    }

    private fun onHeroRendererChanged(renderer: ComponentRenderer) {
        heroBanner.setComponentRenderer(renderer)
    }

    private fun onFavouriteChanged(favourite: Boolean) {
        heroBanner.setMyListButtonDrawable(favourite)
    }

    private fun onHeroModelChanged(heroModel: HeroModel) {
        heroBanner.configureHeroActionButton(heroModel)
    }

    /**
     * The recycler offset is truncated to whole pixels for the translate animation, which is
     * skipped under accessibility.
     */
    private fun hideHeroBanner() {
        heroBanner.visibility = View.GONE
        if (!viewContainer.context.isAccessibilityEnabled()) {
            heroBanner.setRecyclerViewTranslateAnimation(pageViewModel.getRecyclerOffset().toInt())
        }
    }

    private fun observeSections() {
        // launchWhenStarted suspends collection while the lifecycle is below STARTED.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            stateFlow.collect { sectionsList ->
                sectionsList.firstOrNull()?.templateData?.let {
                    carouselViewModel.updateHoldingPage(it)
                }
            }
        }
    }

    private companion object
}
