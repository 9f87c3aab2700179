package com.veltavo.adtech.nielsen.dcr.domain

import com.veltavo.adtech.common.StreamPosition
import java.util.Date

data class NielsenCommonPayload(
    override val position: StreamPosition,
    override val event: NielsenDcrMessage.EventType,
    override val sessid: String,
    override val type: NielsenDcrMessage.AssetType,
    override val utc: Date,
) : NielsenPlaybackEvent {
    /**
     * Overrides the generated toString; logs show the NielsenCommonPayloadImpl label with all five
     * fields.
     */
    override fun toString(): String =
        "NielsenCommonPayloadImpl(position=$position, event=$event, sessid=$sessid, type=$type, utc=$utc)"
}
