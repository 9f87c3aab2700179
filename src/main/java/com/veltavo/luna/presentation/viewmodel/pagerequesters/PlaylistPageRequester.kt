/*
 * Turns a tapped playlist item into a navigation event. The item's video id and the component go
 * to the mapper. The reference it returns becomes the sole hook parameter of a request for the
 * playlist-player page.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.luna.data.player.PlaylistModelMapper
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.newCommons.SingleEventLiveData
import timber.log.Timber

class PlaylistPageRequester(
    private val pageLoadEvent: SingleEventLiveData<PageLoadRequest>,
    private val lunaComponent: ComponentTemplate,
    private val item: CollectionItem,
    private val converter: PlaylistModelMapper = PlaylistModelMapper()
) : PageRequester {
    /**
     * The previous request and the options callback are unused. The request is built only from the
     * item and published once through the single-event LiveData.
     */
    override fun requestWith(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit) {
        val videoId = item.video?.id
        if (videoId != null) {
            val itemParams = ItemClick.EmptyClick
            val playlistRefs =
                arrayListOf<String?>(converter.storeModelAndGetRef(videoId, lunaComponent))
            pageLoadEvent.setValue(
                PageLoadRequest(
                    targetPage = "playlist-player",
                    pageLoadRequestContext = itemParams,
                    pageLoadedHookType = TemplateType.PLAYLIST_PLAYER,
                    pageLoadedHookParams = playlistRefs
                )
            )
        } else {
            // Without a video id no request is published, and only an error is logged.
            Timber.e(Exception("Selected playlist item is invalid"))
        }
    }
}
