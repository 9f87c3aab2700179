/*
 * Turns a channel into a page load request and posts it on the shared event. When a video is
 * given, the request carries that video as its context, and the new request's source page is the
 * previous request's target.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.RouteResult as Route
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.VideoItemContext
import com.veltavo.newCommons.SingleEventLiveData
import timber.log.Timber

/**
 * Requester for channel pages.
 */
internal class ChannelPageRequester(
    private val pageLoadEvent: SingleEventLiveData<PageLoadRequest>,
    private val channel: Channel,
    video: Video? = null
) : PageRequester {

    /**
     * This is built once per requester and is null when no video was given, so the request then
     * carries no context.
     */
    private val filter = video?.let { ItemClick.VideoItemClick(VideoItemContext.fromVideo(it)) }

    override fun requestWith(
        lastPageRequest: PageLoadRequest,
        options: PageLoadRequest.() -> Unit
    ) {
        // An empty route only logs an error with the channel id and posts nothing.
        when (val route = channel.route) {
            is Route.EmptyRoute -> {
                Timber.e(Exception("Channel has no valid route [id: ${channel.id}] - [route: $route] "))
            }

            is Route.Valid -> PageLoadRequest(
                sourcePage = lastPageRequest.targetPage,
                targetPage = route.url,
                pageLoadRequestContext = filter
            ).apply {
                // The caller's options run before the request is posted, so observers see the
                // adjusted request.
                options(this)
                pageLoadEvent.value = this
            }
        }
    }
}
