/*
 * Maps the US Nielsen domain payload into its serializable form, turning numbers, flags and
 * timestamps into strings. toPayload is the entry point: it calls the two private helpers for
 * device and content metadata and the shared ad-metadata mapper, then nests the content and ad
 * blocks in one Metadata object.
 */
package com.veltavo.adtech.nielsen.dcr.repository.usa

import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.toSeconds
import com.veltavo.adtech.nielsen.dcr.domain.usa.NielsenContentMetadataUS
import com.veltavo.adtech.nielsen.dcr.domain.usa.NielsenUsaPayload
import com.veltavo.adtech.nielsen.dcr.repository.toSerializableAdMetadata

internal fun NielsenUsaPayload.toPayload(): SerializableNielsenPayloadUS =
    SerializableNielsenPayloadUS(
        devInfo = devInfo.toDeviceInfo(),
        event = eventType.value,
        position = toSeconds(position.toMilliseconds()).toString(),
        sessid = sessionId,
        type = type.value,
        utc = timestamp.time.toString(),
        metadata = SerializableNielsenPayloadUS.Metadata(
            contextInfo.content.toContentMetadata(),
            contextInfo.adMetadata?.let {
                // The ad block stays null when the context carries no ad metadata.
                it.toSerializableAdMetadata()
            }
        )
    )

private fun NielsenDcrMessage.NielsenMetadata.toDeviceInfo() =
    SerializableNielsenDeviceInfoUS(
        devId = devId,
        apn = apn,
        apv = apv,
        uoo = uoo.toString()
    )

/**
 * Arguments are positional, so their order must match the constructor of
 * SerializableNielsenContentMetadataUS. Length is written as whole seconds, the eighth slot is
 * always an empty string, and enabled becomes "1" or "0".
 */
private fun NielsenContentMetadataUS.toContentMetadata() = SerializableNielsenContentMetadataUS(
    type,
    assetId,
    program,
    title,
    length.seconds.toLong().toString(),
    isFullEpisode.toString(),
    genre,
    "",
    contentOriginatorId,
    appName,
    airDate,
    adLoadType.value,
    if (enabled) "1" else "0",
    programGenreAbbreviation,
)
