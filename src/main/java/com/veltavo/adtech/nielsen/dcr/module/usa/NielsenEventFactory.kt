/*
 * Builds the common part of each US playback event. Position, event type and session id pass
 * through unchanged, the asset type depends on whether the playback state is an ad, and the
 * timestamp is taken when the call is made.
 */
package com.veltavo.adtech.nielsen.dcr.module.usa

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage.AssetType
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage.EventType
import com.veltavo.adtech.nielsen.dcr.domain.NielsenPlaybackEvent
import com.veltavo.adtech.nielsen.dcr.domain.NielsenCommonPayload
import com.veltavo.adtech.nielsen.dcr.module.NielsenPlaybackState
import java.util.Date

object NielsenEventFactory {
/**
 * Any state other than Ad is reported as content.
 */
fun createEvent(
    position: StreamPosition,
    event: EventType,
    sessid: String,
    section: NielsenPlaybackState,
): NielsenPlaybackEvent = NielsenCommonPayload(
    position = position,
    eventType = event,
    sessionId = sessid,
    type = when (section) {
        is NielsenPlaybackState.Ad -> AssetType.AD
        else -> AssetType.CONTENT
    },
    timestamp = Date(),
)
}
