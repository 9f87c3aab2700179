/*
 * Builds the Denmark payload from a DenmarkDcrEvent: two private helpers map device info and
 * content metadata, and toPayload combines them with the event's own fields, passing numbers and
 * flags as strings.
 */
package com.veltavo.adtech.nielsen.dcr.repository.denmark

import com.veltavo.adtech.nielsen.dcr.domain.denmark.DenmarkContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.denmark.DenmarkDcrEvent
import com.veltavo.adtech.nielsen.dcr.domain.denmark.DenmarkDeviceInfo
import com.veltavo.adtech.nielsen.dcr.domain.toNielsenTime
import com.veltavo.adtech.nielsen.dcr.domain.toSeconds
import com.veltavo.adtech.nielsen.dcr.repository.toSerializableAdMetadata

private fun toDeviceInfo(devInfo: DenmarkDeviceInfo): SerializableNielsenDeviceInfoDK {
    // Arguments are positional, so their order must match the constructor's parameter order.
    return SerializableNielsenDeviceInfoDK(
        devInfo.devId,
        devInfo.apn,
        devInfo.apv,
        devInfo.fpid,
        devInfo.fpcrtm
    )
}

private fun toContentMetadata(it: DenmarkContentMetadata): SerializableNielsenContentMetadataDK {
    // Length becomes a Long count of seconds before it is turned into text, and the flag fields
    // are passed as their string forms.
    return SerializableNielsenContentMetadataDK(
        it.type,
        it.assetId,
        it.program,
        it.title,
        it.length.seconds.toLong().toString(),
        it.airDate,
        it.isFullEpisode.toString(),
        it.adLoadType.value,
        it.subbrand,
        it.stationId,
        it.isLiveStn.toString(),
        it.pbStartTime.toNielsenTime()
    )
}

/**
 * Position is converted to milliseconds and passed through toSeconds, and ad metadata stays null
 * when the event has no adInfo.
 */
internal fun DenmarkDcrEvent.toPayload() = SerializableNielsenPayloadDK(
    toDeviceInfo(devInfo),
    eventType.value,
    toSeconds(position.toMilliseconds()).toString(),
    sessionId,
    type.value,
    timestamp.time.toString(),
    metadata = SerializableNielsenPayloadDK.Metadata(
        toContentMetadata(payload.content),
        payload.adInfo?.toSerializableAdMetadata()
    )
)
