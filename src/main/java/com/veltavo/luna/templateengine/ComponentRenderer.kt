/*
 * Defines the base renderer that presents a parent ComponentTemplate's items and metadata to
 * views. Most properties read from the parent on each access, so they always reflect its current
 * state, while display flags live in an immutable Attributes value that each setter replaces with
 * a changed copy. An optional range picks which of the parent's items this renderer shows and
 * blanks the title when it starts past index zero, so several renderers can split one parent.
 * stableHash, structuralHashCode and the item comparisons let callers tell renderers apart, and
 * copyWithParent builds a delegating copy bound to another parent.
 */
package com.veltavo.luna.templateengine

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.LunaState
import com.veltavo.luna.StateListener
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionRecommendations
import com.veltavo.luna.core.models.data.Filter
import com.veltavo.luna.core.models.data.FilterOption
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.Pagination
import com.veltavo.luna.templateengine.animation.PageItemAnimator

/**
 * A ComponentRenderer can have n [CollectionItem]s of its [parentComponent].
 */
abstract class ComponentRenderer(
    val parentComponent: ComponentTemplate,
    private var attributes: Attributes = Attributes()
) : CollectionItemSink, StateListener {

    /**
     * Display settings held as one immutable value; each setter below swaps in a copy with one
     * field changed, so a copy taken earlier, for instance by copyWithParent, keeps the older
     * settings.
     */
    data class Attributes(
        val flattenNestedRecyclerView: Boolean = false,
        val numberOfViews: Int = 1,
        val flatteningGroupTitleProvider: ((CollectionItem) -> String)? = null,
        val flattenGroupingEnabled: Boolean = false,
        val dividerDecoration: RecyclerView.ItemDecoration? = null,
        val hasItemDecorator: Boolean = false,
        val isSticky: Boolean = false,
        val isSecondarySticky: Boolean = false,
        val itemAnimation: PageItemAnimator.Listener? = null,
        val isComponentStickyToToolbar: Boolean = true
    )

    open fun getRendererId() = parentComponent.sectionId

    var isModified: Boolean = false

    /**
     * Sums the hashes of target URL, template, content type, component id, range and the first
     * parent item's id, plus this renderer's index among the parent's components (-1 when absent).
     * Being a plain sum, different inputs can collide, and the value changes whenever the range,
     * that index or the parent's first item changes.
     */
    fun stableHash(): Int {
        return targetUrl.hashCode() +
            templateId.hashCode() +
            contentType.hashCode() +
            componentId.hashCode() +
            (range?.hashCode() ?: 0) +
            parentComponent.components.indexOf(this) +
            (parentComponent.componentItems.firstOrNull()?.id?.hashCode() ?: 0)
    }

    /**
     * Depends only on the concrete renderer class and the parent's template id, so two renderers
     * of the same class over the same template match even when their items differ.
     */
    open fun structuralHashCode(): Int {
        return this::class.hashCode() + this.parentComponent.templateId.hashCode()
    }

    open fun hasEqualItems(componentRenderer: ComponentRenderer) =
        items == componentRenderer.items

    /**
     * True when both lists have the same length and the items at each index share a link alias;
     * two null aliases count as equal, and no other item fields are compared.
     */
    fun hasSameItemGroups(componentRenderer: ComponentRenderer): Boolean {
        if (items.size != componentRenderer.items.size) return false
        items.zip(componentRenderer.items).forEach { (first, second) ->
            if (first.link?.alias != second.link?.alias) return false
        }
        return true
    }

    fun setFlattenGroupingEnabled(enabled: Boolean) {
        this.attributes = this.attributes.copy(flattenGroupingEnabled = enabled)
    }

    fun setFlattenNestedRecyclerView(enabled: Boolean) {
        this.attributes = this.attributes.copy(flattenNestedRecyclerView = enabled)
    }

    fun setSticky(enabled: Boolean) {
        this.attributes = this.attributes.copy(isSticky = enabled)
    }

    fun setFlatteningGroupTitleProvider(provider: ((CollectionItem) -> String)?) {
        this.attributes = this.attributes.copy(flatteningGroupTitleProvider = provider)
    }

    fun setNumberOfViews(numberOfViews: Int) {
        this.attributes = this.attributes.copy(numberOfViews = numberOfViews)
    }

    private var titleOverride: String? = null

    fun setTitleOverride(title: String?) {
        titleOverride = title
    }

    open val displayTitle: String
        get() {
            val range = this.range
            // The override wins; otherwise a range starting after index 0 yields an empty title,
            // so only the first part of a split parent shows the heading. For example, range 3..5
            // gives an empty string, while no range or 0..2 gives the parent's title, or an empty
            // one if that is null.
            return titleOverride
                ?: if (range?.first ?: 0 > 0) "" else parentComponent.title.orEmpty()
        }

    /**
     * Items of the parent component, limited to [range] when it fits, each carrying the parent's title.
     */
    open val items: List<CollectionItem>
        get() {
            // With 5 parent items, range 1..3 yields items 1 to 3, but a range whose last index is
            // 5 or more falls back to all 5 items, which can happen when the range was stored
            // while the parent had no items.
            val sublist = range?.takeIf { it.last < parentComponent.componentItems.size }
                ?.let { parentComponent.componentItems.slice(it) }
            return (sublist ?: parentComponent.componentItems).map {
                it.copy(title = parentComponent.title)
            }
        }

    open val sectionKey: String
        get() = parentComponent.displayTitle

    abstract fun createViewHolderInternal(
        arguments: ComponentTemplate.ViewArguments
    ): ComponentViewHolder

    open fun onViewBound(view: View, position: Int) = Unit

    val itemAnimation: PageItemAnimator.Listener?
        get() = attributes.itemAnimation

    open val templateId: String
        get() = this.parentComponent.contentId

    val numberOfViews: Int
        get() = attributes.numberOfViews

    open val screenName: String
        get() = parentComponent.collectionId.orEmpty()

    open val pageTitle: String
        get() = parentComponent.selectedFilterId

    open val tags: List<String>
        get() = parentComponent.filterIds

    open val contentType: String
        get() = parentComponent.templateId

    open val extras: Bundle?
        get() = parentComponent.savedState

    open val componentId: String
        get() = parentComponent.componentId

    open val targetUrl: String
        get() = parentComponent.targetUrl

    open val pageInfo: CollectionRecommendations?
        get() = parentComponent.pageInfo

    open val options: Map<String, String>
        get() = parentComponent.options.orEmpty()

    open val displayName: String
        get() = parentComponent.displayName

    open val filters: List<Filter>
        get() = parentComponent.filters

    open val templateData: Page?
        get() = parentComponent.templateData

    open val pageConfig: Pagination?
        get() = parentComponent.pagination

    open val isRemovalAllowed: Boolean
            get() = parentComponent.isRemovalAllowed

    val isSticky: Boolean
        get() = attributes.isSticky

    val isSecondarySticky: Boolean
        get() = attributes.isSecondarySticky

    val isComponentStickyToToolbar: Boolean
        get() = attributes.isComponentStickyToToolbar

    val isFlattenGroupingEnabled: Boolean
        get() = attributes.flattenGroupingEnabled

    val isFlattenNestedRecyclerView: Boolean
        get() = attributes.flattenNestedRecyclerView

    val flatteningGroupTitleProvider: ((CollectionItem) -> String)?
        get() = attributes.flatteningGroupTitleProvider

    val dividerDecoration: RecyclerView.ItemDecoration?
        get() = attributes.dividerDecoration

    val hasItemDecorator: Boolean
        get() = attributes.hasItemDecorator

    // An out-of-bounds range is clamped to the current item indices
    var range: IntRange? = null
        set(value) {
            // Bounds are checked against all items of the parent component. With no items, the
            // range is kept as given.
            val size = parentComponent.componentItems.size
            // With 5 items, -2..8 becomes 0..4, 3..10 becomes 3..4 and 6..9 becomes 4..4, since
            // each end is clamped on its own. A range already inside 0..4 is stored unchanged.
            if (value != null && size > 0 && (value.last > size - 1 || value.first < 0)) {
                field = value.first.coerceIn(0..size - 1)..value.last.coerceIn(
                    0..size - 1
                )
            } else {
                field = value
            }
        }

    /**
     * The callback is stored on the parent, not on this renderer, so renderers sharing one parent
     * share one callback slot.
     */
    open fun runOnLoaded(callback: (() -> Unit)?) {
        parentComponent.updateCallback = callback
    }

    /**
     * Because items reads the parent on each access, every renderer over that parent sees the
     * added items.
     */
    override fun addCollectionItems(collectionItems: List<CollectionItem>, addAtStart: Boolean) {
        parentComponent.addCollectionItems(collectionItems, addAtStart)
    }

    open fun onReset() {}

    open fun onBind() = Unit

    // Copy that delegates to this renderer, optionally bound to another parent
    fun copyWithParent(parent: ComponentTemplate? = null): ComponentRenderer {
        // The copy takes this renderer's current attributes; only hasEqualItems and view holder
        // creation delegate to the source, while every other member reads from newParent.
        val newParent = parent ?: parentComponent
        val source = this
        return object : ComponentRenderer(newParent, attributes) {
            override fun hasEqualItems(componentRenderer: ComponentRenderer) =
                source.hasEqualItems(componentRenderer)

            override fun createViewHolderInternal(arguments: ComponentTemplate.ViewArguments): ComponentViewHolder {
                // Registers the source renderer, not the copy, as an observer of the new parent
                // before letting the source build the view holder.
                parentComponent.addObserver(this@ComponentRenderer)
                return source.createViewHolderInternal(arguments)
            }
        }
    }

    open fun onAttach(context: Context, position: Int) = Unit

    open fun onPositionChanged(position: Int) = Unit

    interface ComponentMarker

    interface ItemClickListener {
        fun onItemClick(component: ComponentRenderer)
    }

    interface ItemSelectedListener {
        fun onItemSelected(
            component: ComponentRenderer,
            item: Any,
            position: Int? = null,
            autoScroll: Boolean = false
        )
    }

    interface ItemCountProvider {
        var itemCount: Int
    }

    override fun onStateChanged(state: LunaState) {
        super.onStateChanged(state)
    }

    open fun filterItemsByIndex(selectedIndex: Int): List<FilterOption> {
        return parentComponent.getFilterItemsByIndex(selectedIndex)
    }

    open fun filterItemsById(filterId: String): List<FilterOption> {
        return parentComponent.getFilterItemsById(filterId)
    }
}
