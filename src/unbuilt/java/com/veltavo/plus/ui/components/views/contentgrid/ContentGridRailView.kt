/*
 * Abstract horizontal rail that shows channel items in a RecyclerView through a
 * ContentGridAdapter, with a loading shimmer, an optional section title and empty-state handling.
 * Subclasses supply the three views, and componentTemplate must be set before the first
 * submitItems because updateItems hands it to the adapter. submitItems trims the list to
 * config.maxItems, diffs it against the items list the adapter also holds and replaces that list
 * in place. It then either calls the sign-in hook or applies the empty state, while applyTemplate
 * sizes the shimmer from the template's height.
 */
package com.veltavo.plus.ui.components.views.contentgrid

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.luna.presentation.interfaces.StringCallback
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.ui.components.factories.contentgrid.CardTemplate
import com.veltavo.plus.ui.components.factories.contentgrid.CardViewConfig
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridViewHolder
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer
import com.veltavo.plus.ui.components.utils.EventsLocationData
import com.veltavo.plus.ui.components.views.ListItemClickView

public abstract class ContentGridRailView<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    public val config: CardViewConfig = CardViewConfig(),
    layoutManager: RecyclerView.LayoutManager? = null,
    public val recycledViewPool: RecyclerView.RecycledViewPool? = null,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner
) : ListItemClickView<ListChannelItem, VB>(context, attrs, defStyleAttr) {

    /**
     * All three may be null; every use goes through a safe call, so a missing view is skipped
     * without error.
     */
    public abstract val sectionTitle: TextView?
    public abstract val itemsRecyclerView: RecyclerView?
    public abstract val spinnerLayout: RailLoadingShimmer?

    public lateinit var componentTemplate: CardTemplate

    public var eventsLocationData: EventsLocationData? = null
    /**
     * One list shared with the adapter and mutated in place by updateItems, so the adapter reads
     * the new contents when diff updates are dispatched.
     */
    private val items: MutableList<ListChannelItem> = mutableListOf()
    private val adapter: ContentGridAdapter =
        ContentGridAdapter(viewModelStoreOwner,lifecycleOwner)

    /**
     * When true, submitItems skips the empty-state handling and calls onSignInRequiredChanged
     * instead.
     */
    public var signInRequired: Boolean = false

    public open fun onSignInRequiredChanged(signInRequired: Boolean) {}

    public open fun submitItems(model: List<ListChannelItem>) {
        // E.g. maxItems 10 keeps the first 10 of 25 items, and all 4 of 4.
        val list = model.take(config.maxItems)

        updateItems(list)

        if (signInRequired) {
            onSignInRequiredChanged(signInRequired)
        } else {
            updateEmptyState(list)
        }
    }

    public fun updateItems(list: List<ListChannelItem>) {
        showContent()
        // The adapter keeps a reference to the shared list, which is refreshed below.
        adapter.setItemsList(items)
        adapter.setTemplate(componentTemplate)
        // The recycler is shown and the shimmer hidden on every update, so a later hideItems call
        // is not stopped by its shimmer check.
        itemsRecyclerView?.visibility = View.VISIBLE
        spinnerLayout?.visibility = View.GONE

        // The diff must run before items is cleared, since items is the old side; clearing first
        // would turn every new row into an insertion.
        val diffResult = DiffUtil.calculateDiff(
            ContentGridDiffCallback(
                oldListItemModelsList = items,
                newListItemModelsList = list
            )
        )
        // The contents are swapped before dispatch so the adapter reads the new rows while
        // handling the notifications.
        items.clear()
        items.addAll(list)
        diffResult.dispatchUpdatesTo(adapter)
    }

    public fun applyTemplate(template: CardTemplate) {
        setSpinnerAreaHeight(template)
        adapter.setItemsList(emptyList())
    }

    public open fun setSectionTitle(title: String) {
        sectionTitle?.run {
            val sectionTitle = title
            text = sectionTitle
            // Hidden when hideTitle is set or the title is empty, e.g. an empty title hides it
            // even with hideTitle false.
            visibility =
                if (config.hideTitle || title.isEmpty()) View.GONE else View.VISIBLE
            // Heading and screen-reader focus flags exist from API 28; they follow visibility so a
            // hidden title is not announced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                accessibilityHeading = visibility != View.GONE
                screenReaderFocusable = visibility != View.GONE
            }
        }
    }

    /**
     * The params are reassigned after the height change so the shimmer lays out again; with no
     * spinnerLayout nothing happens.
     */
    private fun setSpinnerAreaHeight(template: CardTemplate) {
        val params = spinnerLayout?.layoutParams
        params?.height = getTemplateHeight(template)
        spinnerLayout?.layoutParams = params
    }

    /**
     * Groups templates by their dimension resource; DETAIL picks a tablet-specific height, and any
     * unlisted template falls back to the standard height.
     */
    public fun getTemplateHeight(template: CardTemplate): Int {
        return when (template) {
            CardTemplate.STANDARD,
            CardTemplate.STANDARD_PRIMARY,
            CardTemplate.STANDARD_SECONDARY ->
                context.resources.getDimensionPixelSize(R.dimen.component_standard_height)
            CardTemplate.EXTENDED_PRIMARY,
            CardTemplate.EXTENDED_SECONDARY,
            CardTemplate.EXTENDED_SECONDARY_GROUP_BY_DATE ->
                context.resources.getDimensionPixelSize(R.dimen.component_extended_height)
            CardTemplate.POSTER_PRIMARY,
            CardTemplate.PAGE_SECONDARY,
            CardTemplate.POSTER_SECONDARY ->
                context.resources.getDimensionPixelSize(R.dimen.component_poster_height)
            CardTemplate.SQUARE_PRIMARY,
            CardTemplate.SQUARE_SECONDARY ->
                context.resources.getDimensionPixelSize(R.dimen.component_square_height)
            CardTemplate.CIRCLE ->
                context.resources.getDimensionPixelSize(R.dimen.component_circle_height)
            CardTemplate.DETAIL -> if (!context.isTablet()) context.resources.getDimensionPixelSize(
                R.dimen.component_detail_height
            )
            else context.resources.getDimensionPixelSize(R.dimen.component_detail_height_tablet)
            else -> context.resources.getDimensionPixelSize(R.dimen.component_standard_height)
        }
    }

    public fun showContent() {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        isFocusable = true
    }

    // Backward jumps to the first item; any other direction nudges the rail forward.
    public fun scrollHorizontally(direction: Int) {
        when (direction) {
            FOCUS_BACKWARD -> itemsRecyclerView?.smoothScrollToPosition(0)
            else -> itemsRecyclerView?.smoothScrollBy(EXAMPLE_LEFT_DISTANCE, 0)
        }
    }

    public open fun bindItemClickListener(
        itemClickListener: StringCallback,
        model: List<ListChannelItem>,
        navigationFeature: NavigationFeature
    ) {
        adapter.setItemClickListener(itemClickListener)
    }

    /**
     * Acts only on an empty list: with a noItemsLayout it goes through hideItems, otherwise the
     * rail collapses to 0×0 and stops taking focus so focus navigation passes over it.
     */
    public fun updateEmptyState(list: List<ListChannelItem>) {
        if (list.isEmpty()) {
            if (config.noItemsLayout != null) {
                hideItems()
            } else {
                layoutParams = FrameLayout.LayoutParams(0, 0)
                isFocusable = false
            }
        }
    }

    public open fun hideItems() {
        // While the shimmer is visible the recycler and layout are left untouched.
        if (spinnerLayout?.visibility == View.VISIBLE) {
            return
        }
        itemsRecyclerView?.visibility = View.GONE
        showContent()
    }

    public fun setEventsMetadata(eventsLocationData: EventsLocationData?) {
        this.eventsLocationData = eventsLocationData
    }

    public fun setHorizontalScrollListener(pageHorizontalScrollListener: ContentGridViewHolder) {
        itemsRecyclerView?.addOnScrollListener(pageHorizontalScrollListener)
    }

    public companion object {
        /**
         * Pixel dx for smoothScrollBy, so each non-backward call moves the rail 20 px.
         */
        internal const val EXAMPLE_LEFT_DISTANCE = 20
    }
}
