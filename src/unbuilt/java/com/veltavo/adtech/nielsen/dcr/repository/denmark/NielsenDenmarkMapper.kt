package com.veltavo.adtech.nielsen.dcr.repository.denmark

import com.veltavo.adtech.nielsen.dcr.domain.denmark.DenmarkContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.denmark.DenmarkDcrEvent
import com.veltavo.adtech.nielsen.dcr.domain.denmark.DenmarkDeviceInfo
import com.veltavo.adtech.nielsen.dcr.domain.toNielsenTime
import com.veltavo.adtech.nielsen.dcr.domain.toWholeSeconds
import com.veltavo.adtech.nielsen.dcr.repository.toSerializableAdMetadata

/**
 * Arguments are passed by position, so their order must match the constructor's parameter order.
 */
private fun toDeviceInfo(devInfo: DenmarkDeviceInfo): SerializableNielsenDeviceInfoDK {
    return SerializableNielsenDeviceInfoDK(
        devInfo.deviceType,
        devInfo.versionName,
        devInfo.osVersion,
        devInfo.appId,
        devInfo.appName
    )
}

/**
 * The length is truncated to whole seconds, so a value of 90.7 seconds becomes "90". The booleans
 * become "true" or "false".
 */
private fun toContentMetadata(it: DenmarkContentMetadata): SerializableNielsenContentMetadataDK {
    return SerializableNielsenContentMetadataDK(
        it.commonStationName,
        it.commonProgramName,
        it.program,
        it.title,
        it.commonLength.toSeconds().toLong().toString(),
        it.commonAssetId,
        it.commonIsLive.toString(),
        it.adLoadType.value,
        it.subbrand,
        it.stationId,
        it.isLiveStn.toString(),
        it.pbStartTime.toNielsenTime()
    )
}

/**
 * The position is turned into milliseconds, then into whole seconds, then into a string.
 */
internal fun DenmarkDcrEvent.toPayload() = SerializableNielsenPayloadDK(
    toDeviceInfo(devInfo),
    eventType.value,
    position.toMillis().toWholeSeconds().toString(),
    sessionId,
    type.value,
    timestamp.time.toString(),
    metadata = SerializableNielsenPayloadDK.Metadata(
        toContentMetadata(payload.contentMetadata),
        payload.adMetadata?.let { toSerializableAdMetadata(it) }
    )
)
