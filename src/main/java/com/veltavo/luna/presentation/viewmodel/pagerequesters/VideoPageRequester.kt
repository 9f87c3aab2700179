/*
 * Publishes a navigation request for a video whose route is valid. It targets the route URL and
 * carries a click context built from the video, with the previous page as source.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.VideoItemContext
import com.veltavo.newCommons.SingleEventLiveData
import timber.log.Timber

class VideoPageRequester(
    private val pageLoadEvent: SingleEventLiveData<PageLoadRequest>,
    private val video: Video
) : PageRequester {
    override fun requestWith(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit) {
        // Only a Valid route navigates, an Invalid one is logged, and any other route value is
        // silently ignored.
        when (val route = video.route) {
            is Route.Valid -> {
                // The options callback is not applied, so callers cannot amend this request before
                // it is published.
                pageLoadEvent.setValue(
                    PageLoadRequest(
                        sourcePage = lastPageRequest.targetPage,
                        pageLoadRequestContext = ItemClick.VideoItemClick(
                            VideoItemContext.fromVideo(video)
                        ),
                        targetPage = route.url,
                        universalId = ""
                    )
                )
            }
            is Route.Invalid -> {
                // The whole route is included in the log to show why it was rejected.
                Timber.e(Exception("Video has no valid route [id: ${video.id}] - [route: $route] "))
            }
            else -> Unit
        }
    }
}
