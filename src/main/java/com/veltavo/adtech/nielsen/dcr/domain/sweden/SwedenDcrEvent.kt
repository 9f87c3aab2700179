/*
 * Mirrors the Danish event for Sweden, combining a playback event forwarded to common, Swedish
 * device info, and a payload whose ad part is a SwedenAdMetadata.
 */
package com.veltavo.adtech.nielsen.dcr.domain.sweden

import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.NielsenPlaybackEvent

class SwedenDcrEvent(
    private val common: NielsenPlaybackEvent,
    val devInfo: SwedenDeviceInfo,
    contentMetadata: SwedenContentMetadata,
    adMetadata: SwedenAdMetadata?,
) : NielsenDcrMessage, NielsenPlaybackEvent by common {
    /**
     * Created once, and the constructor's content and ad arguments are kept only here.
     */
    val payload = SwedenDcrPayload(contentMetadata, adMetadata)

    class SwedenDcrPayload(
        val content: SwedenContentMetadata,
        val adInfo: SwedenAdMetadata?,
    )
}
