/*
 * Turns a ComponentRenderer into a TabbedContentComponentModel for the tabbed detail view.
 * Subclasses call bindRenderer with a filter id, which stores the renderer and the index of the
 * matching filter. The private builders then read both to produce the labels, the mapped items,
 * the selected option index and the hero show. The model is bound only when the view is a
 * TabbedContentDetailComponentTV.
 */
package com.veltavo.plus.ui.components.factories.tabbed.content

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.databinding.ComponentTabbedContentDetailTvBinding
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.mappers.videoMapper
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.BaseInflatingView
import com.veltavo.plus.ui.components.views.tabbedcontent.TabbedContentDetailComponentTV
import com.veltavo.plus.ui.components.views.tabbedcontent.TabbedContentDetailComponentTV.TabbedContentComponentModel

/**
 * Subview of [TabbedContentDetailComponentTV].
 */
abstract class TabbedContentBaseComponent(
    protected val component: BaseInflatingView<in TabbedContentComponentModel, ComponentTabbedContentDetailTvBinding>
) : ComponentViewHolder(component) {

    /**
     * Set by bindRenderer; the builders read it and would throw if they ran before the first bind.
     */
    private lateinit var componentRenderer: ComponentRenderer
    /**
     * Index into componentRenderer.filters of the bound filter id, or -1 when no filter has that
     * id.
     */
    private var selectedIndex = -1

    protected fun bindRenderer(componentRenderer: ComponentRenderer, filterId: String) {
        this.componentRenderer = componentRenderer
        selectedIndex = componentRenderer.filters.indexOfFirst { filter -> filter.id == filterId }

        val title = componentRenderer.displayTitle

        if (component is TabbedContentDetailComponentTV) {
            component.bindData(
                model = TabbedContentComponentModel(
                    title = title,
                    labels = buildFilters(),
                    items = buildItems(),
                    selectedSeasonIndex = findFilterIndex(filterId),
                    selectedShow = findHeroMetadata(),
                    componentRenderer = componentRenderer
                )
            )
        }
    }

    /**
     * For example, if selectedIndex is 2, the option whose id equals tags[2] is looked up among
     * filterItemsById(filterId) and its position is returned; no match gives -1.
     */
    private fun findFilterIndex(filterId: String): Int =
        if (selectedIndex == -1) {
            -1
        } else {
            componentRenderer.filterItemsById(filterId).indexOfFirst { filter ->
                filter.id == componentRenderer.tags[selectedIndex]
            }
        }

    /**
     * Items that videoMapper maps to null are dropped, but each mapped item still receives its
     * original position as the index.
     */
    private fun buildItems(): List<ListVideoModel> =
        componentRenderer.items.withIndex()
            .mapNotNull { (index, item) ->
                videoMapper.invoke(item, componentRenderer, index)
            }

    /**
     * Takes the show of the first item in the first collection whose component id is hero, or null
     * if any link in the chain is missing.
     */
    private fun findHeroMetadata() =
        componentRenderer.templateData
            ?.items
            ?.firstOrNull { it.collection?.component?.id == "hero" }
            ?.collection
            ?.items
            ?.firstOrNull()
            ?.show

    /**
     * Builds one label per option of the selected filter, each carrying its option position and
     * the filter index.
     */
    private fun buildFilters(): List<LabelsModel> =
        if (selectedIndex == -1) {
            emptyList()
        } else {
            componentRenderer.filters[selectedIndex]
                .options.mapIndexed { index, option ->
                    LabelsModel(
                        index = index,
                        name = option.value,
                        image = option.image,
                        filterIndex = selectedIndex
                    )
                }
        }

    companion object {
        const val FILTER_SEASON = "seasonNumber"
    }
}
