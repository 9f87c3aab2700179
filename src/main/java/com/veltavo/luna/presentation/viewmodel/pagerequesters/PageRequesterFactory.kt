/*
 * Picks the PageRequester for a selected item, and switches the nav bar tab instead of loading a
 * page when a link item matches a remote nav bar entry. Every requester it builds shares the
 * single pageLoadEvent, so one observer of that event receives every request they post. Playlist
 * components are handled first; other collection items are sorted by resolved kind and then by the
 * ordered checks in createDefault.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.domain.RemoteNavBarItem
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.features.MainNavigationTabSwitchParams
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.utils.isNotNullOrEmpty
import com.veltavo.newCommons.SingleEventLiveData

/**
 * Factory for [PageRequester].
 */
internal class PageRequesterFactory(
    private val navigationFeature: NavigationFeature
) {
    /**
     * The factory owns this event and passes it to each requester, so observers subscribe here
     * rather than on individual requesters.
     */
    val pageLoadEvent = SingleEventLiveData<PageLoadRequest>()

    /**
     * Creates [PageRequester] for item.
     *
     * @param item item from which create request.
     * @return [PageRequester]
     * @throws UnsupportedOperationException when not supported item is selected.
     */
    @Throws(UnsupportedOperationException::class)
    fun create(component: ComponentTemplate, item: Any) = when (item) {
        is CollectionItem -> createForComponent(component, item)
        is Video -> VideoPageRequester(pageLoadEvent, item)
        else -> throw unsupportedTypeException(item)
    }

    /**
     * Creates [PageRequester] for item.
     *
     * @param item [CollectionItem] from which create request.
     * @return [PageRequester]
     * @throws UnsupportedOperationException when not supported item is selected.
     */
    fun createForItem(item: CollectionItem): PageRequester = when (item.resolveKind) {
        is CollectionType.Link -> indexOfItem(item).let { itemIndex ->
            if (itemIndex >= 0) {
                // For example, if the link's first valid route URL equals the third menu item's
                // destination, itemIndex is 2, the tab switches there and the returned requester
                // does nothing.
                navigateToIndex(itemIndex)
                NoOpPageRequester()
            } else {
                ItemPageRequester(pageLoadEvent, item)
            }
        }

        is CollectionType.Show -> ShowPageRequester(pageLoadEvent, item)
        else -> createDefault(item)
    }

    fun createForComponent(component: ComponentTemplate, item: CollectionItem): PageRequester {
        // A playlist component takes precedence over the item's own kind.
        return if (component.componentId == "playlist") {
            PlaylistPageRequester(pageLoadEvent, component, item)
        } else {
            createForItem(item)
        }
    }

    /**
     * Checks if we can navigate to item.
     *
     * @param item [CollectionItem] from which create request.
     * @return [Boolean]
     */
    fun canNavigate(item: CollectionItem) = when (item.resolveKind) {
        // Each branch expects the item to carry the channel, show or video for its kind; a missing
        // one throws NullPointerException.
        CollectionType.Channel -> navigationFeature.navBarCallbacks
            .canNavigateToChannel(item.channel!!)

        CollectionType.Show -> navigationFeature.navBarCallbacks
            .canNavigateToShow(item.show!!)

        CollectionType.Video -> navigationFeature.navBarCallbacks
            .canNavigateToVideo(item.video!!)

        else -> false
    }

    /**
     * Returns -1 when no remote nav item matches, or when the item has no valid route.
     */
    private fun indexOfItem(item: CollectionItem) = item
        .link
        ?.linkedContentRoutes
        ?.filterIsInstance<Route.Valid>()
        ?.firstOrNull()
        ?.url
        ?.let { url ->
            navigationFeature.getMenuItems().indexOfFirst {
                (it as? RemoteNavBarItem)?.destinationPageUrl == url
            }
        } ?: -1

    /**
     * Order matters here. A taxonomy node with a non-empty page URL wins over every other field. A
     * video within its schedule that has a channel opens that channel, with the video as context,
     * before the plain video case is tried.
     */
    private fun createDefault(item: CollectionItem): PageRequester {
        return when {
            item.taxonomyNode?.pageUrl.isNotNullOrEmpty() -> TaxonomyPageRequester(
                pageLoadEvent,
                item.taxonomyNode!!
            )
            item.resolveKind == CollectionType.Channel -> ChannelPageRequester(
                pageLoadEvent,
                item.channel!!
            )
            item.video?.isWithinSchedule == true && item.video?.channel != null -> ChannelPageRequester(
                pageLoadEvent,
                item.video?.channel!!,
                item.video
            )
            item.resolveKind == CollectionType.Video -> VideoPageRequester(
                pageLoadEvent,
                item.video!!
            )
            else -> throw unsupportedTypeException(item)
        }
    }

    /**
     * Both create and createDefault throw this for items that none of their branches handle.
     */
    private fun unsupportedTypeException(item: Any) = UnsupportedOperationException("$item selected not supported.")

    private fun navigateToIndex(itemIndex: Int) {
        navigationFeature.switchTab(MainNavigationTabSwitchParams(itemIndex, true))
    }
}
