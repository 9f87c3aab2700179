/*
 * Exposes the launcher's navigation content feature as a repository of channels, collections,
 * alias links and videos, turning channel and video streams into coroutine Flows. submitVideo asks
 * the feature to remove the video from continue watching and returns the raw HTTP response.
 */
package com.veltavo.plus.data.repositories

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Collection2 as Collection
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.features.ContentFeature
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import retrofit2.Response

class LunaChannelRepository(lunaSDK: LunaLauncher) {
    private val lunaFeature: ContentFeature = lunaSDK.navigationFeature

    /**
     * asFlow subscribes only when the Flow is collected, and cancelling the collector cancels the
     * upstream subscription.
     */
    fun getChannelFlow(channelId: String): Flow<Channel> = lunaFeature.getChannel(channelId).asFlow()
    fun getChannelByAlias(alias: String): Flowable<Collection> =
        lunaFeature.getCollection(alias)
    fun getChannelByAliasSingle(alias: String): Single<Link> = lunaFeature.getLinkByAlias(alias)
    fun getVideoFlow(videoId: String): Flow<Video> = lunaFeature.getVideo(videoId).asFlow()
    suspend fun submitVideo(videoId: String): Response<Void> =
        lunaFeature.removeFromContinueWatching(videoId)
}
