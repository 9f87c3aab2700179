/*
 * Turns page and collection models into component templates, and navigation data into nav bar
 * items. Templates come from factories looked up in the component registry. createPages builds one
 * tabbed page, while the collection paths walk a collection tree depth-first and populate one
 * template for each collection whose component has a supporting factory. Every page-building entry
 * point ends by attaching the request's context to each template in order. Navigation resolution
 * maps link items directly and sends the rest through the navigation factory chain, dropping any
 * that resolve to null.
 */
package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.data.Collection
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Component
import com.veltavo.luna.core.models.data.Filter
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.domain.NavBarItem
import com.veltavo.luna.core.models.domain.RemoteNavBarItem
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.utils.isValid
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.navigation.domain.models.NavigationData
import com.veltavo.sonicclient.model.SCollection

class PageBuilder(
    private val abstractComponentFactory: ComponentFactoryRegistry,
    private val dispatcherProvider: CoroutineDispatchers,
    private val abstractNavigationFactory: NavigationFactories,
) {
    /**
     * Returns an empty list when there is no tabbed-page factory or it creates no component, and
     * otherwise a single template.
     */
    fun createPages(page: Page, pageLoadRequest: PageLoadRequest): List<ComponentTemplate> {
        return listOfNotNull(createTabbedPage(page))
            .also { it.applyRequestContext(pageLoadRequest) }
    }

    /*
     * Creates the tabbed page component holding one item for every page item that has a link.
     */
    private fun createTabbedPage(page: Page): ComponentTemplate? {
        // Null when no factory is registered under "tabbed-page" or it creates no component. Items
        // without a link are skipped, and each remaining link becomes a bare collection item, in
        // page order.
        return abstractComponentFactory.getComponentFactory("tabbed-page")
            ?.createComponent("tabbed-page")
            ?.apply {
                addCollectionItems(page.items.filter { it.link != null }.map { it.link.toComponentModel() }, false)
                componentId = "tabbed-page"
                options = page.component?.customAttributes
            }
    }

    private fun Link?.toComponentModel(): CollectionItem {
        // Only the link field is set; every other field is null.
        return CollectionItem(id = null, parentCollectionId = null, publishStart = null, publishEnd = null, title = null, description = null, video = null, link = this, taxonomyNode = null, image = null, show = null, channel = null, collection = null, article = null, meta = null, secondaryTitle = null, links = null)
    }

    fun toSectionModel(sCollection: SCollection): Collection {
        // Throws NullPointerException when Collection.from returns null for the given collection.
        return Collection.from(sCollection)!!
    }

    /* Creates Pages from the collection.
     * It parses the collection first and creates a list of component
     * templates for supported components.
     */
    fun createPagesFromCollection(
        sCollection: SCollection,
        collectionPage: Page?,
        pageLoadRequest: PageLoadRequest,
    ): List<ComponentTemplate> {
        // Starts from a fresh list, so the result holds only templates from this collection tree.
        // The request's content filter query is passed down and stored as each template's
        // collectionId.
        return addPagesFromGroup(
            group = toSectionModel(sCollection),
            accumulator = mutableListOf(),
            page = collectionPage,
            filters = pageLoadRequest.contentFilterQuery
        ).also { it.applyRequestContext(pageLoadRequest) }
    }

    /*
     * Creates pages from the collections of the page items.
     */
    fun createPagesFromItems(
        page: Page,
        pageLoadRequest: PageLoadRequest,
    ): List<ComponentTemplate> {
        var pages = mutableListOf<ComponentTemplate>()
        // Every page item's collection is walked into the same list, so pages follow item order
        // and each item's tree is added depth-first. Null collections add nothing.
        page.items.map { it.collection }.map {
            pages = addPagesFromGroup(
                group = it,
                accumulator = pages,
                page = page,
                filters = pageLoadRequest.contentFilterQuery,
            )
        }
        pages.applyRequestContext(pageLoadRequest)
        return pages
    }

    suspend fun resolveNavigations(menuItems: List<NavigationData>): List<NavBarItem> {
        // Items that resolve to null are dropped, and the rest keep their input order.
        return menuItems.mapNotNull { resolveNavigation(it) }
    }

    private suspend fun resolveNavigation(navigationData: NavigationData): NavBarItem? {
        if (navigationData.isLink) {
            // Link items skip factory lookup entirely, and a missing image blob becomes an empty
            // byte array.
            return RemoteNavBarItem(
                alias = navigationData.alias,
                title = navigationData.title,
                accessibilityTitle = navigationData.accessibilityTitle,
                name = navigationData.name,
                image = navigationData.image,
                destinationPageUrl = navigationData.destinationPageUrl,
                imageBlob = navigationData.imageBlob ?: byteArrayOf(),
            )
        } else {
            // Any null step yields null: no factory for the template or an enabled fallback, no
            // matched route, a null first element, or a null resolved route.
            return abstractNavigationFactory.resolveFactory(navigationData)
                ?.let { it.matchRoute(navigationData) }
                ?.let { route -> route.first?.let { factory -> factory.resolveRoute(factory.routeId, route.second) } }
                ?.toDomainItem()
        }
    }

    private fun List<ComponentTemplate>.applyRequestContext(pageLoadRequest: PageLoadRequest) {
        forEach {
            // Each template receives the same request context, in list order.
            it.onComponentAttached(pageLoadRequest.pageLoadRequestContext)
        }
    }

    private fun addPagesFromGroup(
        group: Collection?,
        accumulator: MutableList<ComponentTemplate>,
        page: Page?,
        filters: String?,
    ): MutableList<ComponentTemplate> {
        // Pre-order walk: a collection's own page is added before the pages of its nested
        // collections, and a collection without a component still has its items walked. For A
        // (with a component) holding B (with a component) and C (no component, holding D with a
        // component), the list becomes A, B, D.
        group?.component?.let {
            createPage(it, group, page, filters)?.let { page ->
                accumulator.add(page)
            }
        }

        group?.items?.map {
            it.collection?.let { collection ->
                addPagesFromGroup(
                    group = collection,
                    accumulator = accumulator,
                    page = page,
                    filters = filters,
                )
            }
        }

        // This is the same list instance that was passed in, so callers may ignore the return
        // value or reassign it.
        return accumulator
    }

    private fun createPage(
        componentModel: Component,
        sectionModel: Collection,
        templateData: Page?,
        filters: String?,
    ): ComponentTemplate? {
        // Null when no factory is registered under the component id, the factory does not support
        // the template id, or it creates no component.
        return abstractComponentFactory.getComponentFactory(componentModel.id)
            ?.takeIf { it.supportsTemplate(componentModel.templateId) }
            ?.createComponent(componentModel.templateId)
            ?.populatePage(
                componentModel = componentModel,
                sectionModel = sectionModel,
                filters = filters,
                templateData = templateData,
            )
    }

    private fun ComponentTemplate.populatePage(
        componentModel: Component,
        sectionModel: Collection,
        filters: String?,
        templateData: Page?,
    ): ComponentTemplate {
        // Work for the template is given the default dispatcher.
        coroutineContext = dispatcherProvider.default
        componentId = componentModel.id
        // A null async value counts as false.
        refreshEnabled = sectionModel.async == true
        contentId = componentModel.mandatoryParams ?: ""
        targetUrl = sectionModel.id ?: ""
        pagination = sectionModel.pagination
        pageInfo = sectionModel.collectionRecommendations
        collectionId = filters
        this.templateData = templateData
        options = componentModel.customAttributes
        // When the collection has a selector, it adds one filter after the component's own
        // filters.
        setFilters(componentModel.filters + (sectionModel.selector?.let { Filter.fromCollection(it) }
            ?.let { listOf(it) } ?: emptyList()))
        addCollectionItems(sectionModel.items, false)
        // Uses the first item's title when isValid accepts it, otherwise the collection title,
        // otherwise an empty string.
        title =
            sectionModel.items.firstOrNull()?.title
                .takeIf { it.isValid() } ?: sectionModel.title ?: ""
        sectionId = sectionModel.alias ?: ""
        displayTitle = sectionModel.name ?: ""
        displayName = sectionModel.description ?: ""
        setPlaceholder(sectionModel.linkedContentRoute)
        primaryLink = sectionModel.cmpBrandLogoCTV
        secondaryLink = sectionModel.cmpBrandLogoMobile
        // Returns the receiver so createPage can hand it back directly.
        return this
    }
}
