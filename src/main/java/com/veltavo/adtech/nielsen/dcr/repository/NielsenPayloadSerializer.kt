/*
 * Converts Nielsen messages into JSON strings. Each market-specific message type is sent to its
 * own payload mapper, and ad metadata and ad break types are mapped to their serializable string
 * forms.
 */
package com.veltavo.adtech.nielsen.dcr.repository

import com.veltavo.adtech.core.models.ads.AdBreak.AdBreakType
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.denmark.DenmarkDcrEvent
import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenDcrEvent
import com.veltavo.adtech.nielsen.dcr.domain.usa.NielsenUsaPayload
import com.veltavo.adtech.nielsen.dcr.repository.denmark.toPayload
import com.veltavo.adtech.nielsen.dcr.repository.sweden.toPayload
import com.veltavo.adtech.nielsen.dcr.repository.usa.toPayload
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Any message type other than these three throws IllegalArgumentException. sendMessage catches it
 * and drops the message.
 */
internal fun NielsenDcrMessage.toJson(): String =
    when (this) {
        is DenmarkDcrEvent -> Json.encodeToString(this.toPayload())
        is SwedenDcrEvent -> Json.encodeToString(this.toPayload())
        is NielsenUsaPayload -> Json.encodeToString(this.toPayload())
        else -> throw IllegalArgumentException("Cannot serialize unknown Nielsen payload type")
    }

internal fun NielsenDcrMessage.NielsenAdMetadata.toSerializableAdMetadata() = SerializableNielsenAdMetadataDefault(this.adType.adBreakTypeName(), this.assetId)

/**
 * Only PREROLL and POSTROLL have their own names, and every other break type is reported as
 * "midroll".
 */
internal fun AdBreakType.adBreakTypeName() = when (this) {
    AdBreakType.PREROLL -> "preroll"
    AdBreakType.POSTROLL -> "postroll"
    else -> "midroll"
}
