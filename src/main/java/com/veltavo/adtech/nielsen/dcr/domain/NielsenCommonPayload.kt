/*
 * Immutable playback event payload with stream position, event type, session id, asset type and
 * timestamp; toString uses short labels such as sessid and utc.
 */
package com.veltavo.adtech.nielsen.dcr.domain

import com.veltavo.adtech.common.StreamPosition
import java.util.Date

data class NielsenCommonPayload(
    override val position: StreamPosition,
    override val eventType: NielsenDcrMessage.EventType,
    override val sessionId: String,
    override val type: NielsenDcrMessage.AssetType,
    override val timestamp: Date,
) : NielsenPlaybackEvent {
    override fun toString(): String =
        "NielsenCommonPayloadImpl(position=$position, event=$eventType, sessid=$sessionId, type=$type, utc=$timestamp)"
}
