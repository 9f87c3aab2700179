/*
 * Turns a media item into a player-ready result by calling the playback backend and mapping its
 * answer. fetch picks the channel or video path and builds a request from the item's contentUrl,
 * the device info JSON and optional plugin JSON, then sends it through resolverDelegate. The first
 * response becomes an error when its playback carries an exception. Otherwise it goes through
 * contentMapper, whose setContent must run before buildContentModel and buildAnalyticsMap. Request
 * failures and a missing model come back as ProviderError values, not as a failed Single.
 */
package com.veltavo.luna.data.contentresolver

import com.veltavo.luna.mappers.ErrorMapper
import com.veltavo.luna.mappers.PlaybackMapper
import com.veltavo.luna.utils.DeviceInfoProvider
import com.veltavo.sonicclient.ObjectMapperFactory
import com.veltavo.sonicclient.model.RetrofitException
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SDeviceInfo
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.providers.ContentProvider2
import com.veltavo.videoplayer.common.providers.ProviderResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

class SonicContentResolver(
    private val resolverDelegate: PlaybackResolver,
    private val sonicErrorMapper: ErrorMapper,
    private val contentMapper: PlaybackMapper,
    private val deviceInfoProvider: DeviceInfoProvider
) : ContentProvider2 {

    override fun fetch(mediaItem: MediaItem2, pluginDataJson: String?): Single<ProviderResult> {

        // Only a videoStreamType equal to PlayerState.Failed routes to the channel request; null
        // metadata or any other value takes the video path.
        return if (mediaItem.metadata?.videoStreamType == PlayerState.Failed) {
            // A null contentUrl becomes an empty id instead of stopping the request.
            val channelId = mediaItem.contentUrl.orEmpty()
            requestChannelPlayback(
                buildChannelPlaybackInfo(
                    channelId, deviceInfoProvider.deviceInfoJson,
                    pluginDataJson
                ),
                mediaItem
            )
        } else {
            val videoId = mediaItem.contentUrl.orEmpty()
            requestVideoPlayback(
                buildVideoPlaybackInfo(
                    videoId, deviceInfoProvider.deviceInfoJson,
                    pluginDataJson
                ),
                mediaItem
            )
        }
    }

    fun buildChannelPlaybackInfo(
        channelId: String,
        deviceInfoJson: String,
        pluginDataJson: String?
    ): SChannelPlaybackInfo {
        // A new mapper is created on each call. readValue throws on malformed deviceInfoJson, and
        // because this runs inside fetch before any Single exists, that exception escapes fetch
        // directly instead of becoming a ProviderError.
        val mapper = ObjectMapperFactory.INSTANCE.createObjectMapper()
        val deviceInfo: SDeviceInfo = mapper.readValue(deviceInfoJson, SDeviceInfo::class.java)
        // Plugin data is parsed into a generic Any and stays null when no plugin JSON is given.
        val pluginData: Any? = pluginDataJson?.let { mapper.readValue(it, Any::class.java) }

        return SChannelPlaybackInfo(channelId, deviceInfo, pluginData)
    }

    fun buildVideoPlaybackInfo(
        channelId: String,
        deviceInfoJson: String,
        pluginDataJson: String?
    ): SVideoPlaybackInfo {
        // Parses exactly like buildChannelPlaybackInfo; only the request type built from the
        // results differs.
        val mapper = ObjectMapperFactory.INSTANCE.createObjectMapper()
        val deviceInfo: SDeviceInfo = mapper.readValue(deviceInfoJson, SDeviceInfo::class.java)
        val pluginData: Any? = pluginDataJson?.let { mapper.readValue(it, Any::class.java) }

        return SVideoPlaybackInfo(channelId, deviceInfo, pluginData)
    }

    fun toProviderError(e: Throwable): ProviderResult {
        // Only a RetrofitException gets its HTTP status code and an error mapped by
        // sonicErrorMapper; any other throwable yields an error holding just the throwable.
        return if (e is RetrofitException) {
            val reoPlayError = sonicErrorMapper.mapRetrofitException(e)
            ProviderResult.ProviderError(e.httpStatusCode, reoPlayError, e)
        }
        else {
            ProviderResult.ProviderError(throwable = e)
        }
    }

    fun channelPlaybackResult(response: SChannelPlaybackResponseV3, mediaItem: MediaItem2): ProviderResult {
        // A channel response has no video, so an empty SVideo carrying the response's channel is
        // handed to the mapper in its place.
        val video = SVideo()
        video.channel = response.channel
        // contentMapper keeps the content set here, and the two build calls below read it, so they
        // must come after this call.
        contentMapper.setContent(response.playback, video, mediaItem)
        val playerItem = contentMapper.buildContentModel()
        val analyticsMap = contentMapper.buildAnalyticsMap()

        // A null model becomes an error naming the channel id, which reads as null when the
        // response has no channel.
        return if (playerItem == null) {
            val error = ProviderResult.ProviderError(throwable = Exception("Playback was null for channelId: ${response.channel?.id}"))

            error
        }
        else {
            ProviderResult.ProviderSuccess(playerItem, analyticsMap)
        }
    }

    fun videoPlaybackResult(response: SVideoPlaybackResponseV3, mediaItem: MediaItem2): ProviderResult {
        contentMapper.setContent(response.playback, response.video, mediaItem)
        val playerItem = contentMapper.buildContentModel()
        val analyticsMap = contentMapper.buildAnalyticsMap()

        return if (playerItem == null) {
            val error = ProviderResult.ProviderError(throwable = Exception("Playback was null for videoId: ${response.video?.id}"))

            error
        }
        else {
            ProviderResult.ProviderSuccess(playerItem, analyticsMap)
        }
    }

    fun requestChannelPlayback(channelPlaybackInfo: SChannelPlaybackInfo, mediaItem: MediaItem2): Single<ProviderResult> {
        // map runs on the main thread. firstOrError uses only the first response and turns an
        // empty source into an error, which onErrorReturn converts into a ProviderError like any
        // other upstream failure.
        return resolverDelegate.getChannelPlayback(channelPlaybackInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .firstOrError()
            .map { response ->
                // An exception carried in the playback is reported as a provider error
                val errorResult = response.takeIf { it.playback?.exception != null }?.let {
                    toProviderError(response.playback?.exception!!)
                }

                errorResult ?: channelPlaybackResult(response, mediaItem)
            }
            .onErrorReturn { e ->
                toProviderError(e)
            }
    }

    fun requestVideoPlayback(videoPlaybackInfo: SVideoPlaybackInfo, mediaItem: MediaItem2): Single<ProviderResult> {
        // Follows the same flow as requestChannelPlayback, with a usable response mapped by
        // videoPlaybackResult.
        return resolverDelegate.getVideoPlayback(videoPlaybackInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .firstOrError()
            .map { response ->
                // An exception carried in the playback is reported as a provider error
                val errorResult = response.takeIf { it.playback?.exception != null }?.let {
                    toProviderError(response.playback?.exception!!)
                }

                errorResult ?: videoPlaybackResult(response, mediaItem)
            }
            .onErrorReturn { e ->
                toProviderError(e)
            }
    }
}
