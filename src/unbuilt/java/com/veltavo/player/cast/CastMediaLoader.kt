/*
 * Builds a Cast MediaInfo and load request from CastContentData and sends it to the current
 * session's remote media client. The media info carries the URL, content type, live or buffered
 * stream type, title, subtitle and optional image, duration, and custom JSON. The custom JSON
 * combines the collection id, an optional marker set through setCustomDataProvider(), and entries
 * gathered by updateMetadata(). Those entries stay in the map across loads, since nothing here
 * removes them. getTitle() reports the content id of the item the receiver is currently playing.
 */
package com.veltavo.player.cast

import android.net.Uri
import com.veltavo.player.cast.data.CastCustomData
import com.veltavo.player.cast.data.CastContentData
import com.veltavo.player.cast.data.CastMediaMarker
import com.veltavo.player.cast.data.MetadataSink
import com.veltavo.player.cast.data.TitleProvider
import com.veltavo.player.cast.data.toCastCustomJson
import com.veltavo.player.cast.utils.log.CLogger
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson

internal class CastMediaLoader(private val sessionManager: SessionManager):
    MetadataSink,
    TitleProvider {

    private val gson = Gson()
    private val customData: MutableMap<String, Any> = mutableMapOf()
    private var customDataProvider: CastMediaMarker? = null

    fun loadMedia(castContentData: CastContentData) {
        val mediaInfo = buildMediaInfo(castContentData)
        // Playback starts at the metadata's start position, or at 0 ms when there is no metadata.
        val loadRequestData = MediaLoadRequestData
            .Builder()
            .setCurrentTime(castContentData.metadata?.startPositionMs ?: 0L)
            .setMediaInfo(mediaInfo)
            .build()
        // Without a current session or remote media client, the request is dropped silently.
        sessionManager.currentCastSession?.remoteMediaClient?.load(loadRequestData)
    }

    private fun buildMediaInfo(contentData: CastContentData): MediaInfo = MediaInfo.Builder(contentData.contentId)
        .setContentUrl(contentData.contentUrl)
        .setContentType(contentData.contentType)
        .applyStreamType(contentData.streamType)
        .applyMetadata(contentData.metadata)
        .applyCustomData(contentData)
        .setStreamDuration(contentData.durationMs)
        .build()

    private fun MediaInfo.Builder.applyCustomData(contentData: CastContentData): MediaInfo.Builder {
        val customDataJson = gson.toCastCustomJson(
            CastCustomData(title = contentData.collectionId),
            customDataProvider,
            customData)
        // Custom data is set only when the JSON exists and has at least one key; otherwise the
        // builder is returned unchanged.
        return when {
            customDataJson != null && customDataJson.length() > 0 -> {
                CLogger.d("Custom data JSON: $customDataJson")
                setCustomData(customDataJson)
            }
            else -> this
        }
    }

    override fun updateMetadata(extraCustomData: Map<String, Any>) {
        // putAll() overwrites values for keys that are already present.
        customData.putAll(extraCustomData)
    }

    private fun MediaInfo.Builder.applyMetadata(metadata: CastContentData.ContentMetadata?): MediaInfo.Builder {
        return setMetadata(
            MediaMetadata().apply {
                // Missing metadata still yields title and subtitle entries, set to empty strings.
                putString(MediaMetadata.KEY_TITLE, metadata?.title ?: "")
                putString(MediaMetadata.KEY_SUBTITLE, metadata?.subtitle ?: "")
                metadata?.image?.let {
                    addImage(WebImage(
                        Uri.parse(it.src),
                        it.width,
                        it.height))
                }
            }
        )
    }

    private fun MediaInfo.Builder.applyStreamType(streamType: CastContentData.StreamType): MediaInfo.Builder =
        when (streamType) {
            is CastContentData.StreamType.LiveStream -> setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            is CastContentData.StreamType.VodStream -> setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        }

    fun setCustomDataProvider(provider: CastMediaMarker) {
        customDataProvider = provider
    }

    /**
     * Null whenever the session, client, current item or media is missing.
     */
    override fun getTitle(): String? = sessionManager.currentCastSession
        ?.remoteMediaClient
        ?.currentItem
        ?.media
        ?.contentId
}
