/*
 * Wraps a shared playback event with Danish device info and a payload that pairs content with
 * optional ad metadata, forwarding the playback event members to common.
 */
package com.veltavo.adtech.nielsen.dcr.domain.denmark

import com.veltavo.adtech.nielsen.dcr.domain.AdMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.NielsenPlaybackEvent

class DenmarkDcrEvent(
    private val common: NielsenPlaybackEvent,
    val devInfo: DenmarkDeviceInfo,
    contentMetadata: DenmarkContentMetadata,
    adMetadata: AdMetadata?,
) : NielsenDcrMessage, NielsenPlaybackEvent by common {
    /**
     * Built once at construction, so the content and ad arguments are reachable only through this
     * payload, and adInfo stays null when no ad is given.
     */
    val payload = DenmarkDcrPayload(contentMetadata, adMetadata)

    class DenmarkDcrPayload(
        val content: DenmarkContentMetadata,
        val adInfo: AdMetadata?,
    )
}
