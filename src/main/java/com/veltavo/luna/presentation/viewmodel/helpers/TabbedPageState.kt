/*
 * Tracks which tab of a tabbed page is selected and the current pagination page, and trims a
 * template list so only the selected tab's content remains. removeTabComponents resolves the
 * selected tab, blanks its content template's title and drops templates that target other tabs'
 * collections; mergeComponents applies this to freshly loaded templates. setCurrentPage clears the
 * selection so that the next trim resolves it again.
 */
package com.veltavo.luna.presentation.viewmodel.helpers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.ComponentTemplate

class TabbedPageState {
    /**
     * Int.MIN_VALUE marks that no tab has been chosen yet.
     */
    var selectedIndex: Int = Int.MIN_VALUE
    var currentPage: Int = 0
    private set
    var pageSize: Int = 0
    lateinit var pageComponents: List<ComponentTemplate>

    fun mergeComponents(
        lunaComponents: List<ComponentTemplate>,
        list: List<ComponentTemplate>,
        isPageRefresh: Boolean
    ): List<ComponentTemplate> {
        val updatedComponents = mutableListOf<ComponentTemplate>()
        // On refresh the earlier templates are dropped and only the new list is kept.
        if (!isPageRefresh) updatedComponents.addAll(lunaComponents)
        updatedComponents.addAll(removeTabComponents(list))
        return updatedComponents
    }

    fun removeTabComponents(components: List<ComponentTemplate>): List<ComponentTemplate> {
        val tabContainer: ComponentTemplate? = components.find {
            it.componentId == "tabbed-page-tabs-container" ||
                    it.componentId == "tabbed-component"
        }

        if (tabContainer == null ||
            tabContainer.componentItems.isEmpty()) {
            // Without a container, or with a container that has no tabs, nothing is filtered.
            return components
        }

        val tabs = tabContainer.componentItems

        /**
         * When re-rendering ensure to select correct tab in the following order:
         * 1. Selected tab
         * 2. First tab with content on search or show pages
         * 3. First tab*/
        val selectedTab = resolveSelectedTab(tabContainer)
        /**Clear the title of the component matching the selected tab
         * and drop the components of all other tabs.*/
        components.find { it.targetUrl == selectedTab.collection?.id }?.title = ""
        val tabContentCollectionIds = tabs.filter { it != selectedTab }
            .mapNotNull { tab -> tab.collection?.id }
        return components.filter { component ->
            component.targetUrl !in tabContentCollectionIds
        }
    }

    private fun resolveSelectedTab(tabContainer: ComponentTemplate): CollectionItem {
        val tabs = tabContainer.componentItems
        return when {
            // A stored index is reused only while it fits the current tabs; for example, index 2
            // with two tabs falls through to re-resolution.
            this.selectedIndex != Int.MIN_VALUE && this.selectedIndex < tabs.size -> tabs[this.selectedIndex]
            else -> {
                this.selectedIndex = if (tabContainer.sectionId.contains("search", true) ||
                    tabContainer.sectionId.contains("show", true)
                ) {
                    // Falls back to tab 0 when every tab's collection is empty or missing; the
                    // chosen index is stored for later renders.
                    tabs.indexOfFirst {
                        !(it.collection?.items ?: mutableListOf()).isNullOrEmpty()
                    }.takeIf { it != -1 } ?: 0
                } else {
                    0
                }
                tabs[this.selectedIndex]
            }
        }
    }

    fun resetCurrentPage() {
        setCurrentPage(0)
    }

    fun setCurrentPage(page: Int) {
        this.currentPage = page
        this.selectedIndex = Int.MIN_VALUE
    }
}
