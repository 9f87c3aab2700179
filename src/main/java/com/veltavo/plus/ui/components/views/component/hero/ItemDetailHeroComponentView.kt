/*
 * Places an empty, focusable layout in the component list and drives a hero banner that lives in
 * the activity's root layout, found by id and cached on first use. Each bind method stores its
 * model in a local ItemDetailHeroViewModel, reconfigures the banner through configureHeroBanner,
 * then calls the banner's matching render or bind method. When no activity or banner is found, the
 * banner calls are skipped and only local state changes. The stored model's type also decides, on
 * attach, whether the parent grid's alignment is reset.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import androidx.leanback.widget.VerticalGridView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.databinding.LayoutEmptyViewBinding
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.presentation.viewmodel.ItemDetailHeroViewModel
import com.veltavo.plus.ui.components.factories.ContentHeroTemplate
import com.veltavo.plus.ui.components.models.ChannelItemModel
import com.veltavo.plus.ui.components.models.ItemDetailHeroModel
import com.veltavo.plus.ui.components.models.PlayerHeroModel
import com.veltavo.plus.ui.components.utils.makeFocusable
import com.veltavo.plus.ui.components.views.BaseInflatingView

class ItemDetailHeroComponentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val itemDetailHeroComponent: ContentHeroTemplate,
    val clickListener: ComponentRenderer.ItemSelectedListener,
    val arguments: ComponentTemplate.ViewArguments
) : BaseInflatingView<ItemDetailHeroModel, LayoutEmptyViewBinding>(context, attributeSet, defStyleAttr) {

    // The hero banner lives in the activity's root layout, outside this view's hierarchy
    private val heroBannerViewLazy: Lazy<ItemDetailHeroBannerView?> = lazy {
        // A Lazy computes once, so if the activity, its root view or the banner is missing at
        // first use, null is kept for the life of this view.
        val activity = getActivity()
        var itemDetailHeroBannerView: ItemDetailHeroBannerView? = null
        if (activity != null) {
            val rootView = activity.findRootView()
            if (rootView != null) {
                itemDetailHeroBannerView = rootView.findViewById<ItemDetailHeroBannerView>(R.id.hero_standard_carousel)
            }
        }
        itemDetailHeroBannerView
    }

    /**
     * Holds only the last bound model; onAttachedToWindow reads it to detect a PlayerHeroModel.
     */
    private val heroViewModel = ItemDetailHeroViewModel()

    /**
     * Inflated into this view with attachToRoot true; its root and frameCarousel are the only
     * child views touched here.
     */
    override val binding: LayoutEmptyViewBinding = LayoutEmptyViewBinding.inflate(inflater, this, true)

    init {
        // This forces the banner lookup during construction, so the banner must already be in the
        // activity's root layout by then or it stays null.
        val heroBannerView = getHeroBannerView()
        if (heroBannerView != null) {
            heroBannerView.setArguments(arguments)
        }
        val root = binding.root
        root.makeFocusable(true)
    }

    private fun getHeroBannerView(): ItemDetailHeroBannerView? {
        return heroBannerViewLazy.value
    }

    /**
     * Only gaining focus zooms the banner, so animateHeroZoom is only ever called with true;
     * losing focus does nothing here.
     */
    private fun onCarouselFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val heroBannerView = getHeroBannerView()
            if (heroBannerView != null) {
                heroBannerView.animateHeroZoom(hasFocus)
            }
        }
    }

    /**
     * Same behaviour as the carousel handler, kept separate so each bind path installs its own
     * listener.
     */
    private fun onHeroBannerFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val heroBannerView = getHeroBannerView()
            if (heroBannerView != null) {
                heroBannerView.animateHeroZoom(hasFocus)
            }
        }
    }

    /**
     * Unlike bindData and bindCarouselModel, this path shrinks the frame and makes the root
     * non-focusable, and it installs no focus listener.
     */
    fun bindHeroBannerModel(model: ChannelItemModel) {
        heroViewModel.model = model
        resetBannerSize()
        val root = binding.root
        root.makeFocusable(false)
        configureHeroBanner()
        val heroBannerView = getHeroBannerView()
        if (heroBannerView != null) {
            heroBannerView.renderChannelHero(model)
        }
    }

    override fun bindData(model: ItemDetailHeroModel) {
        heroViewModel.model = model
        configureHeroBanner()
        // The listener replaces any earlier one on the root, so a later bindCarouselModel swaps in
        // the carousel handler.
        binding.root.setOnFocusChangeListener { view, hasFocus -> onHeroBannerFocusChanged(view, hasFocus) }
        val heroBannerView = getHeroBannerView()
        if (heroBannerView != null) {
            heroBannerView.bind(model)
        }
    }

    fun bindCarouselModel(model: PlayerHeroModel) {
        heroViewModel.model = model
        configureHeroBanner()
        binding.root.setOnFocusChangeListener { view, hasFocus -> onCarouselFocusChanged(view, hasFocus) }
        val heroBannerView = getHeroBannerView()
        if (heroBannerView != null) {
            heroBannerView.renderPlayerHero(model)
        }
    }

    fun bindImage(image: Image) {
        heroViewModel.model = image
        val root = binding.root
        root.makeFocusable(false)
        configureHeroBanner()
        val heroBannerView = getHeroBannerView()
        if (heroBannerView != null) {
            heroBannerView.renderPlaylistHero(image)
        }
    }

    /**
     * The banner is configured before the frame is resized here, the reverse of
     * bindHeroBannerModel; neither step reads the other's result.
     */
    fun bindListItem(model: ListTaxonomyModel) {
        heroViewModel.model = model
        val root = binding.root
        root.makeFocusable(false)
        configureHeroBanner()
        resetBannerSize()
        val heroBannerView = getHeroBannerView()
        if (heroBannerView != null) {
            heroBannerView.renderListHero(model)
        }
    }

    /**
     * Fixes frameCarousel to a grid_100 square and takes it out of focus and accessibility (2 is
     * View.IMPORTANT_FOR_ACCESSIBILITY_NO).
     */
    fun resetBannerSize() {
        val frameLayout = binding.frameCarousel
        frameLayout.isFocusable = false
        frameLayout.isFocusableInTouchMode = false
        frameLayout.importantForAccessibility = 2
        val dimension = frameLayout.context.resources.getDimension(R.dimen.grid_100).toInt()
        // The existing layout params are edited in place, so requestLayout is needed for the new
        // size to take effect.
        frameLayout.layoutParams.height = dimension
        frameLayout.layoutParams.width = dimension
        frameLayout.requestLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only for a player hero whose direct parent is a VerticalGridView: scrolling stops and
        // both the window and item alignment offsets are set to 0 percent.
        if (heroViewModel.model is PlayerHeroModel) {
            val viewParent: ViewParent? = parent
            val verticalGridView: VerticalGridView? = if (viewParent is VerticalGridView) {
                viewParent
            } else {
                null
            }
            if (verticalGridView != null) {
                verticalGridView.stopScroll()
                verticalGridView.windowAlignmentOffsetPercent = 0.0f
                verticalGridView.itemAlignmentOffsetPercent = 0.0f
            }
        }
    }

    /**
     * Every bind shows the banner and sets its renderer and click listener again.
     */
    fun configureHeroBanner() {
        // Each call fetches the banner again, but the lazy returns the same cached instance or
        // null, in which case the line does nothing.
        getHeroBannerView()?.visibility = View.VISIBLE
        getHeroBannerView()?.setComponentRenderer(itemDetailHeroComponent)
        getHeroBannerView()?.setArgument(clickListener)
    }
}
