/*
 * Models a playable item with its URL, identifiers, media-type code, DRM data and optional display
 * metadata. Metadata2 stores flags such as the playback type in its mutable extraInformation map
 * behind typed accessors. It converts to PlayerUIMetadata for the controls and back, keeping only
 * title, subtitle, stream type and that map.
 */
package com.veltavo.videoplayer.common.contentmodel

import com.veltavo.videoplayer.common.core.NextItemReason
import com.veltavo.videoplayer.common.core.PlayerState
import java.io.Serializable

/**
 * Describes a playable media item.
 */
data class MediaItem2(
    val contentUrl: String? = null,

    /**
     * Unique identifier for a media item.
     */
    val mediaId: String = "",

    /**
     * Identifier of the playback.
     */
    val playbackId: String = "",

    /**
     * The type of media, one of the [MediaType] values.
     */
    val mediaType: Int = MediaType.OTHER.value,

    /**
     * The user agent to be sent with the media load request.
     */
    val userAgent: String? = null,

    /**
     * Optional metadata used for displaying metadata within the player controls.
     */
    val metadata: Metadata2? = null,

    val pluginData: Map<String, Any> = mapOf(),

    /**
     * The DRM information for the player.
     */
    val playerDrm: PlayerItemDrm = PlayerItemDrm()
) : Serializable {

    /**
     * mediaType stores an entry's value rather than the enum, so HLS is kept as 2.
     */
    enum class MediaType(typeName: String, val value: Int) {
        DASH("dash", 0), HLS("hls", 2), OTHER("other", 4), DASH_DOWNLOAD("dash_download", 8)
    }

    data class Metadata2(
        val title: String = "",
        val subTitle: String = "",
        val videoStreamType: PlayerState = PlayerState.Playing,
        val startPosition: StartPosition = StartPosition.Position(0),
        val videoAboutToEndMs: Long? = null,
        val skipIntro: SkipMarker? = null,
        val skipRecap: SkipMarker? = null,
        val thumbnailUrl: String = "",
        val extraInformation: MutableMap<String, Any> = mutableMapOf()
    ) : Serializable {

        /**
         * Mutates the map in place, and data-class copies share that map, so they see the change
         * too.
         */
        fun setPlaybackType(playbackType: NextItemReason) {
            extraInformation[PLAYBACK_TYPE] = playbackType
        }

        fun getPlaylistCollectionId(): String? {
            return extraInformation[PLAYLIST_COLLECTION_ID] as? String
        }

        /**
         * Safe casts turn a missing key or a wrong-typed value into UNKNOWN; isPlaylistItemChange
         * likewise reads a stored "true" string as false.
         */
        fun getPlaybackType(): NextItemReason {
            return extraInformation[PLAYBACK_TYPE] as? NextItemReason ?: NextItemReason.UNKNOWN
        }

        fun isPlaylistItemChange(): Boolean {
            return extraInformation[PLAYLIST_ITEM_CHANGE] as? Boolean ?: false
        }

        fun setPlaylistItemChange(value: Boolean) {
            extraInformation[PLAYLIST_ITEM_CHANGE] = value
        }

        /**
         * Passes the same map instance, so later setter calls on this Metadata2 show in the
         * result.
         */
        fun toPlayerUIMetadata(): PlayerUIMetadata {
            return PlayerUIMetadata(title, subTitle, extraInformation, videoStreamType)
        }

        companion object {
            internal const val PLAYBACK_TYPE = "PLAYBACK_TYPE"
            private const val PLAYLIST_ITEM_CHANGE = "PLAYLIST_ITEM_CHANGE"
            private const val PLAYLIST_COLLECTION_ID = "PLAYLIST_COLLECTION_ID"
        }
    }

    data class PlayerUIMetadata(
        val title: String,
        val subTitle: String,
        val extraInformation: Map<String, Any>,
        val videoStreamType: PlayerState
    ) {

        /**
         * Copies the map, while startPosition, skip markers, thumbnail and the about-to-end time
         * fall back to their defaults.
         */
        fun toMetadata(): Metadata2 {
            return Metadata2(
                title = title,
                subTitle = subTitle,
                videoStreamType = videoStreamType,
                extraInformation = extraInformation.toMutableMap()
            )
        }
    }
}
