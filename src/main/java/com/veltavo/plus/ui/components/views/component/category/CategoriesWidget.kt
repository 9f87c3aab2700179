/*
 * Shows taxonomy collection items as tabs and reports tab choices to analytics and to an optional
 * callback. bindData stores the models, sets tab titles from the node names (blank when a node is
 * missing), points focus at neighbouring views and logs the first category. The tab listener set
 * in init looks up the stored models by position, so a selection made before the first bind finds
 * nothing. Once attached, the widget collects the toolbar view model's logo width while resumed
 * and uses it as the spacer text's right margin. Each click also stamps a screen-load timer and
 * reports the load and paint times.
 */
package com.veltavo.plus.ui.components.views.component.category

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.view.doOnAttach
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.newCommons.getActivity
import com.veltavo.newCommons.getPlatformType
import com.veltavo.plus.databinding.ComponentCategoryTvBinding
import com.veltavo.plus.extensions.getFragmentRootView
import com.veltavo.plus.ui.components.views.BaseInflatingView
import com.veltavo.plus.ui.components.viewmodels.BrowseAnalyticsTracker
import com.veltavo.plus.ui.components.viewmodels.ToolbarLogoViewModel
import kotlinx.coroutines.flow.FlowCollector
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CategoriesWidget(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val arguments: ComponentTemplate.ViewArguments,
    private val onCategorySelected: ((node: TaxonomyNode) -> Unit)? = null
) : BaseInflatingView<List<CategoriesWidgetModel>, ComponentCategoryTvBinding>(context, attrs, defStyleAttr), KoinComponent
{
    override val binding: ComponentCategoryTvBinding =
        ComponentCategoryTvBinding.inflate(inflater, this, true)
    private val categoriesAnalyticsAdapter: BrowseAnalyticsTracker by inject()

    // This could be either an Activity or a Fragment
    private val categoriesWidgetTVViewModel: ToolbarLogoViewModel by when (val viewModelStoreOwner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<ToolbarLogoViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<ToolbarLogoViewModel>()
        // Should not reach here
        else -> throw IllegalArgumentException()
    }
    // Empty until bindData runs. The tab listener and trackFirstCategory read it by index.
    private var models: List<CategoriesWidgetModel> = listOf()
    private val screenLoadTimer by lazy { ScreenLoadTimer() }
    override fun bindData(model: List<CategoriesWidgetModel>) {
        models = model
        // Titles follow model order, so tab position n maps back to models[n] in the selection
        // listener.
        binding.tabLayout.setTabTitles(model.map { it.collectionItem.taxonomyNode?.name ?: "" })
        categoriesWidgetTVViewModel.trackPlatform(context.getPlatformType())
        updateFocusDown()
        updateFocusUp()
        trackFirstCategory()
    }

    init {
        // Only a position that has a model with a non-null taxonomy node triggers analytics and
        // the callback. Out-of-range positions are dropped by getOrNull.
        binding.tabLayout.onTabSelected = { position ->
            models.getOrNull(position)?.collectionItem?.apply {
                if (taxonomyNode != null) {
                    onCategoryClicked(this, position)
                    onCategorySelected?.invoke(taxonomyNode!!)
                }
            }
        }
        // Deferred until attach because the lifecycle owner is looked up through the view's
        // attached hierarchy.
        doOnAttach { observeViewModel() }
    }

    private fun observeViewModel() {
        // Nothing is collected if no lifecycle owner is found once the view is attached.
        findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launchWhenResumed {
            categoriesWidgetTVViewModel.logoWidth.collect(SpacerMarginCollector(this@CategoriesWidget))
        }
    }

    // Applies each emitted logo width as the spacer's right margin and keeps the other margins.
    // For example, an emission of 120 sets the right margin to 120 px.
    class SpacerMarginCollector(private val widget: CategoriesWidget) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            updateSpacerMargin(value)
        }

        private suspend fun updateSpacerMargin(logoWidth: Int) {
            with(widget.binding) {
                spacerText.apply {
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        setMargins(leftMargin, topMargin, logoWidth, bottomMargin)
                    }
                }
            }
        }
    }

    fun focusTabs() {
        binding.tabLayout.requestFocus()
    }

    fun resetTabs() {
        binding.tabLayout.resetToFirstTab()
    }

    private fun trackFirstCategory() {
        // Runs on every bind, not only the first, so rebinding logs the first tab again.
        models.firstOrNull()?.collectionItem?.taxonomyNode?.name?.let { name ->
            categoriesAnalyticsAdapter.trackTabSelected(name)
        }
    }

    fun updateFocusDown() {
        val dayPicker = getFragmentRootView()?.findViewById<ViewGroup>(R.id.dayPickerTabLayout)
        val heroView = getFragmentRootView()?.findViewById<ViewGroup?>(R.id.container_hero)

        // Down focus goes to the page recycler when a day picker exists or no hero is present.
        // Only a hero without a day picker takes it, e.g. hero present and picker absent gives
        // container_hero.
        val nextId = if (dayPicker != null || heroView == null) {
            R.id.pageRecycler
        } else {
            R.id.container_hero
        }

        binding.root.nextFocusDownId = nextId
        binding.tabLayout.setNextFocusDown(nextId)
    }

    fun updateFocusUp() {
        val navMenu =
            getActivity()?.findRootView()?.findViewWithTag<ViewGroup>("main_nav_menu")
        // A missing menu, or one whose id is View.NO_ID (-1), leaves the up and left focus targets
        // unchanged.
        val navId = navMenu?.id ?: -1

        if (navId != -1) {
            binding.root.nextFocusUpId = navId
            binding.tabLayout.apply {
                // The root sends up focus to the nav menu, while the tab layout sends left focus
                // there.
                setNextFocusLeft(navId)
            }
        }
    }

    fun onCategoryClicked(collectionItem: CollectionItem, position: Int) {
        categoriesAnalyticsAdapter.trackNetworkSelected(collectionItem, position)
        collectionItem.taxonomyNode?.name?.let {
            categoriesAnalyticsAdapter.trackTabSelected(it)
        }

        // The content-load start is stamped just before trackScreenLoad reads contentLoadTime. The
        // paint start is likewise stamped just before screenPaintTime is read.
        screenLoadTimer.setContentLoadStartTimestamp()
        trackScreenLoad()
    }

    private fun trackScreenLoad() {
        val contentLoadTimestamp = screenLoadTimer.contentLoadTime
        screenLoadTimer.setScreenPaintStartTimestamp()
        categoriesAnalyticsAdapter.trackBrowseItem(contentLoadTimestamp, screenLoadTimer.screenPaintTime)
    }
}
