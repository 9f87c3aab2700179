/*
 * A Nielsen DCR message is a playback event. It nests shapes for general, ad and content metadata,
 * and enums whose value field holds each constant's string, such as "playhead" for PLAYHEAD or
 * "ad" for AD.
 */
package com.veltavo.adtech.nielsen.dcr.domain

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.models.ads.AdBreak

interface NielsenDcrMessage : NielsenPlaybackEvent {

    enum class AssetType(val value: String) {
        CONTENT("content"),
        AD("ad");
    }

    enum class EventType(val value: String) {
        PLAYHEAD("playhead"),
        COMPLETE("complete"),
        DELETE("delete");
    }

    interface NielsenMetadata {

        val devId: String

        val uoo: Boolean

        val apn: String

        val apv: String
    }

    interface NielsenAdMetadata {

        val assetId: String

        val adType: AdBreak.AdBreakType
    }

    interface NielsenContentMetadata {

        // Always "content", whatever the metadata.
        val type: String get() = "content"

        val assetId: String

        val program: String

        val title: String

        val length: Duration

        val airDate: String

        val isFullEpisode: YnFlag

        /**
         * Code that needs the delivery text must read value; name gives LINEAR or
         * DYNAMIC_AD_INSERTION, not "1" or "2".
         */
        enum class DeliveryType(val value: String) {
            LINEAR("1"),
            DYNAMIC_AD_INSERTION("2");
        }
    }
}
