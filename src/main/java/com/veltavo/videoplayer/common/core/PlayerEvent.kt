/*
 * Defines the closed set of events the player reports. PlaybackStopped and PlaybackFinished share
 * MutableEvent, a set of nullable fields that start unset and are filled in after construction,
 * and they keep identity equality. Most other event types carry values fixed at construction and
 * compare by value, so equal payloads make equal events. StringPair is the exception: it holds two
 * reassignable nullable strings and keeps identity equality.
 */
package com.veltavo.videoplayer.common.core

import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.contentmodel.MediaPosition

sealed class PlayerEvent {
    /**
     * Open so that subclasses inherit the fields. Every field starts as null except errorType,
     * which starts as TrackType.OTHER, so a reader must treat null as not reported.
     */
    open class MutableEvent : PlayerEvent() {

        var contentId: String? = null
        var title: String? = null
        var subtitle: String? = null
        var bitrate: Int? = null
        var width: Int? = null
        var height: Int? = null
        var durationMs: Long? = null
        var positionMs: Long? = null
        var bufferedMs: Long? = null
        var endTimeMs: Long? = null
        var loadTimeMs: Long? = null
        var errorType: TrackType = TrackType.OTHER
    }

    /**
     * There is no equals override here, so two events with identical field values are still
     * unequal objects.
     */
    class PlaybackStopped : MutableEvent()
    class PlaybackFinished : MutableEvent()
    /**
     * Equality depends only on MediaItem2's own equals and hashCode.
     */
    class MediaItemLoaded(val mediaItem: MediaItem2) : PlayerEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MediaItemLoaded) return false

            if (mediaItem != other.mediaItem) return false

            return true
        }

        override fun hashCode(): Int {
            return mediaItem.hashCode()
        }

        override fun toString(): String {
            return "MediaItemLoaded(mediaItem=$mediaItem)"
        }
    }

    class VideoPositionUpdated(val mediaPosition: MediaPosition) : PlayerEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoPositionUpdated) return false

            if (mediaPosition != other.mediaPosition) return false

            return true
        }

        override fun hashCode(): Int {
            return mediaPosition.hashCode()
        }

        override fun toString(): String {
            return "VideoPositionUpdated(mediaPosition=$mediaPosition)"
        }
    }

    class VideoFramesDropped(val count: Int, val elapsedMs: Long) : PlayerEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoFramesDropped) return false

            if (count != other.count) return false
            if (elapsedMs != other.elapsedMs) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash starts from count itself; for example, count 3 and elapsedMs 100 give 31 *
            // 3 + 100 = 193.
            var result = count
            result = 31 * result + elapsedMs.hashCode()
            return result
        }

        override fun toString(): String {
            return "VideoFramesDropped(count=$count, elapsedMs=$elapsedMs)"
        }
    }

    class VideoRendererFormat(
        val frameRate: Float,
        val bitRate: Int,
        val resFormat: String,
        val width: Int,
        val height: Int,
        val codec: String
    ) : PlayerEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoRendererFormat) return false

            // The float is compared with compareTo rather than ==, so NaN equals NaN and 0.0f
            // differs from -0.0f, which matches Float.hashCode below.
            if (frameRate.compareTo(other.frameRate) != 0) return false
            if (bitRate != other.bitRate) return false
            if (resFormat != other.resFormat) return false
            if (width != other.width) return false
            if (height != other.height) return false
            if (codec != other.codec) return false

            return true
        }

        override fun hashCode(): Int {
            var result = frameRate.hashCode()
            // Int fields are added directly because an Int is its own hash.
            result = 31 * result + bitRate
            result = 31 * result + resFormat.hashCode()
            result = 31 * result + width
            result = 31 * result + height
            result = 31 * result + codec.hashCode()
            return result
        }

        override fun toString(): String {
            return "VideoRendererFormat(frameRate=$frameRate, bitRate=$bitRate, resFormat=$resFormat, width=$width, height=$height, codec=$codec)"
        }
    }

    /**
     * Both strings can be reassigned after construction, and comparisons are by identity.
     */
    class StringPair(var first: String?, var second: String?) : PlayerEvent()
}
