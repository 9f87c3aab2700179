/*
 * Keeps a page's ComponentTemplate objects in step with fresh data by changing them in place.
 * Collection results go to every component whose targetUrl equals the collection id. Item updates
 * set favorite flags, remove items and write view counts, including into tabbed page components.
 * Loading a component's active video marks it visible and reports the whole list once no loaded,
 * refresh-pending component is still hidden. A whole-page refresh restarts components whose
 * request had started.
 */
package com.veltavo.luna.templateengine.componentsUpdate

import com.veltavo.luna.LunaState
import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.luna.domain.usecases.ItemUpdateModel
import com.veltavo.luna.domain.usecases.user.ShowVideoUseCase
import com.veltavo.luna.presentation.viewmodel.helpers.TabbedPageState
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.luna.utils.StringUtils

class ComponentsUpdater(private val getActiveVideoForShowUseCase: ShowVideoUseCase) {

    fun updateCollectionComponents(
        lunaComponents: List<ComponentTemplate>,
        collectionId: String,
        collection: Collection2
    ) {
        // Several components can point at the same collection, and each of them receives the same
        // items.
        val updateLunaComponentList = lunaComponents.filter { component ->
            component.targetUrl == collectionId
        }
        updateLunaComponentList.forEach { lunaComponent ->
            with(lunaComponent) {
                pageInfo = collection.collectionRecommendations
                pagination = collection.pagination
                addCollectionItems(collection.items, true)
            }
        }
    }

    fun applyItemUpdates(
        items: List<ItemUpdateModel>,
        lunaComponents: List<ComponentTemplate>,
        tabbedPageTabsContainerFilter: TabbedPageState
    ) {
        val componentItems = mutableListOf<CollectionItem>()
        lunaComponents.forEach { lunaComponent ->
            componentItems.addAll(lunaComponent.componentItems)
        }

        val favoriteComponentItemList = componentItems.toMutableList().filter { componentItem ->
            StringUtils.isValid(componentItem.key)
        }
        // Indexing by key lets one update reach every copy of an item, even when it appears in
        // several components.
        val cache = favoriteComponentItemList.groupBy { it.key ?: "" }

        items.forEach { item ->
            cache[item.itemId]?.forEach { componentItem ->
                item.isFavorite?.let {
                    VideoType.updateItemFlag(componentItem, it)
                }
            }
            if (item.isToRemove == true) {
                // An item is dropped only from components whose targetUrl matches the update's
                // componentId; the others get an empty list to remove.
                lunaComponents.forEach { lunaComponent ->
                    val updateItemList = lunaComponent.componentItems.filter { componentItem ->
                        componentItem.key == item.itemId && lunaComponent.targetUrl == item.componentId
                    }
                    lunaComponent.removeCollectionItems(updateItemList)
                }
            }
            applyComponentUpdate(item, lunaComponents, tabbedPageTabsContainerFilter)
        }
        return
    }


    private fun applyComponentUpdate(
        item: ItemUpdateModel,
        components: List<ComponentTemplate>,
        tabState: TabbedPageState
    ) {
        // An update without a view count changes nothing here.
        val numberOfViews = item.numberOfViews ?: return
        components.forEach { lunaComponent ->
            lunaComponent.components.forEach { componentItem ->
                if (componentItem.componentId == item.itemId) {
                    componentItem.setNumberOfViews(numberOfViews)
                    if (tabState.pageComponents.isNotEmpty()) {
                        // The nested component's contentType is matched against page component
                        // templateId values.
                        updateComponentIndex(tabState, numberOfViews, componentItem.contentType)
                    }
                }
            }
        }
    }

    private fun updateComponentIndex(tabState: TabbedPageState, index: Int, componentId: String?) {
        tabState.pageComponents.filter { it.templateId == componentId }.forEach {
            // Only the first nested component of each matching page component gets the count, so
            // each match needs at least one.
            it.components[0].setNumberOfViews(index)
        }
    }

    fun updateComponentsInCollection(
        lunaComponents: List<ComponentTemplate>,
        collectionId: String,
        collection: Collection2,
        isRefreshing: Boolean,
        canAppend: Boolean
    ) {
        val list = lunaComponents.filter {
            it.targetUrl == collectionId
        }
        list.forEach { lunaComponent ->
            lunaComponent.pagination = collection.pagination
            // The second argument is true only when not refreshing and appending is allowed; a
            // refresh always passes false.
            lunaComponent.addCollectionItems(collection.items, !isRefreshing && canAppend)
        }
    }

    fun fetchComponentsForUpdate(
        lunaComponent: ComponentTemplate,
        lunaComponents: List<ComponentTemplate>,
        callback: (components: List<ComponentTemplate>) -> Unit
    ) {
        lunaComponent.loadActiveVideoForShow(getActiveVideoForShowUseCase) {
            lunaComponent.visible = true
            val isAnyComponentVisible =
                lunaComponents.find { it.shouldRefresh && it.loaded && !it.visible } != null
            if (!isAnyComponentVisible) {
                callback(lunaComponents)
            }
        }
    }

    fun refreshComponentsByStrategy(
        lunaComponents: List<ComponentTemplate>,
        pageRefreshStrategyUseCase: TemplateEngine.RefreshStrategy,
        callback: (LunaComponent: ComponentTemplate) -> Unit
    ) {
        if (lunaComponents.isNotEmpty()) {
            val componentsCache = lunaComponents.groupBy { it.targetUrl }
            // Only the WHOLE_PAGE strategy does anything; other strategies leave the components
            // untouched.
            if (pageRefreshStrategyUseCase == TemplateEngine.RefreshStrategy.WHOLE_PAGE) {
                val running =
                    lunaComponents.filter { it.state == LunaState.RequestStarted }
                running.forEach { component ->
                    componentsCache[component.targetUrl]?.firstOrNull()?.let {
                        component.componentItems = it.componentItems
                        component.register(LunaState.Resuming)
                        component.requestUpdate {
                            // The callback runs once per restarted component, from the lambda
                            // handed to requestUpdate.
                            callback(component)
                        }
                    }
                }
            }
        }
    }
}
