/*
 * Defines the closed set of commands the module emits for a Comscore session, grouped into session
 * lifecycle, media changes and player notifications. Each toString names the command it stands
 * for.
 */
package com.veltavo.adtech.comscore.module

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.comscore.domain.models.ComscoreAdMetadata
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.modules.events.AdEvent

sealed class ComscoreOutputEvent : ModelMarker {
    object StartAnalytics : ComscoreOutputEvent() {
        override fun toString(): String = "Start Analytics"
    }

    object ReleaseStreamingAnalytics : ComscoreOutputEvent() {
        override fun toString(): String = "Release Analytics"
    }

    data class CreatePlaybackSession(val contentMetadata: ComscoreVideoMetadata) :
        ComscoreOutputEvent() {
        override fun toString(): String = "createPlaybackSession()"
    }

    object EndPlaybackSession : ComscoreOutputEvent() {
        override fun toString(): String = "End Playback Session"
    }

    /**
     * Opens one media window in buildOutputStream; the two subclasses mark content and a specific
     * ad.
     */
    sealed class NotifyMediaChanged : ComscoreOutputEvent() {
        object SetContentMetadata : NotifyMediaChanged() {
            override fun toString(): String = "setMetadata(content)"
        }

        /**
         * Delegates AdEvent to adState, so index and adIndex read here come from the wrapped
         * event. isSameAd compares only those two fields, while data-class equality also includes
         * adMetadata.
         */
        data class SetAdMetadata(
            val adMetadata: ComscoreAdMetadata,
            val adState: AdEvent
        ) : NotifyMediaChanged(),
            AdEvent by adState {
            override fun toString(): String = "setMetadata($adMetadata)"
        }
    }

    /**
     * Emitted inside a media window, between its NotifyMediaChanged and its closing NotifyEnd.
     */
    sealed class PlayerNotification : ComscoreOutputEvent() {
        object NotifyPlay : PlayerNotification() {
            override fun toString(): String = "notifyPlay()"
        }

        object NotifyBufferStart : PlayerNotification() {
            override fun toString(): String = "notifyBufferStart()"
        }

        object NotifyBufferStop : PlayerNotification() {
            override fun toString(): String = "notifyBufferStop()"
        }

        object NotifyPause : PlayerNotification() {
            override fun toString(): String = "notifyPause()"
        }

        object NotifySeekStart : PlayerNotification() {
            override fun toString(): String = "notifySeekStart()"
        }

        /**
         * Never produced for SIMULCAST streams.
         */
        data class StartFromPosition(val position: StreamPosition) : PlayerNotification() {
            override fun toString(): String = "startFromPosition($position)"
        }

        /**
         * Appended once each media window closes.
         */
        object NotifyEnd : PlayerNotification() {
            override fun toString(): String = "notifyEnd()"
        }
    }
}
