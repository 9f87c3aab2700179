package com.veltavo.adtech.nielsen.dcr.repository.usa

import com.veltavo.adtech.common.extensions.toInt
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.toPositionValue
import com.veltavo.adtech.nielsen.dcr.domain.usa.NielsenContentMetadataUs
import com.veltavo.adtech.nielsen.dcr.domain.usa.NielsenUsaPayload
import com.veltavo.adtech.nielsen.dcr.repository.toSerializableAdMetadata

/**
 * The position goes through toPositionValue before formatting, and utc is the timestamp's time
 * value rendered as decimal text.
 */
internal fun NielsenUsaPayload.toPayload(): SerializableNielsenPayloadUS =
    SerializableNielsenPayloadUS(
        devInfo = devInfo.toDeviceInfo(),
        event = eventType.value,
        position = position.value.toPositionValue().toString(),
        sessid = sessionId,
        type = type.value,
        utc = timestamp.time.toString(),
        metadata = SerializableNielsenPayloadUS.Metadata(
            contentContext.contentMetadata.toContentMetadata(),
            contentContext.adMetadata?.let {
                it.toSerializableAdMetadata()
            }
        )
    )

/**
 * The device's isInFocus field carries isLive as the text "true" or "false".
 */
private fun NielsenDcrMessage.NielsenMetadata.toDeviceInfo() =
    SerializableNielsenDeviceInfoUS(
        appId = customerId,
        appName = channelName,
        type = assetType,
        isInFocus = isLive.toString()
    )

/**
 * Arguments are positional, so their order must match the constructor; one field is always sent as
 * an empty string.
 */
private fun NielsenContentMetadataUs.toContentMetadata() = SerializableNielsenContentMetadataUS(
    id,
    channelName,
    title,
    contentOriginatorId,
    timeWindow.value.toLong().toString(),
    airDate.toString(),
    episodeName,
    genre,
    "",
    seriesName,
    programGenreAbbreviation,
    adLoadType.value,
    isFullEpisode.toInt().toString(),
    videoId,
)
