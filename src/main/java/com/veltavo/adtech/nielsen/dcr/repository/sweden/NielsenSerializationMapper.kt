/*
 * Maps a SwedenDcrEvent into the serializable payload tree, turning every number and boolean into
 * a string. toPayload builds the root object and hands the device, content and ad sections to
 * three private helpers. The ad helper runs only when payload.adInfo is non-null, so an event
 * without an ad carries a null ad section.
 */
package com.veltavo.adtech.nielsen.dcr.repository.sweden

import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenAdMetadata
import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenDcrEvent
import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenDeviceInfo
import com.veltavo.adtech.nielsen.dcr.domain.toSeconds
import com.veltavo.adtech.nielsen.dcr.repository.adBreakTypeName

/**
 * Builds the ad section. The length is sent as whole seconds through toLong, so a fractional value
 * such as 30.9 becomes "30", and adType is written through adBreakTypeName.
 */
private fun toSerializableAdMetadata(ad: SwedenAdMetadata) = SerializableNielsenAdMetadataSE(
    type = ad.adType.adBreakTypeName(),
    assetId = ad.assetId,
    length = ad.length.seconds.toLong().toString(),
    adIdx = ad.adIdx.toString(),
    isProgrammatic = ad.isProgrammatic.toString(),
    isThirdPartyAd = ad.isThirdPartyAd.toString(),
    adPlatformOrigin = ad.adPlatformOrigin
)

/**
 * Builds the content section. sdkName is written as playerVersion and plugv as pluginVersion, and
 * the length is cut to whole seconds, as for ads.
 */
private fun toSerializableContentMetadata(content: SwedenContentMetadata) =
    SerializableNielsenContentMetadataSE(
        type = content.type,
        assetId = content.assetId,
        program = content.program,
        title = content.title,
        length = content.length.seconds.toLong().toString(),
        playerVersion = content.sdkName,
        pluginVersion = content.plugv,
        clientPassParam = content.clientPassParam,
        userId = content.userId,
        isAutoplay = content.isAutoplay.toString(),
        isPremiumContent = content.isPremiumContent.toString()
    )

/**
 * Copies the device fields one to one and turns only uoo into its string form.
 */
private fun toSerializableDeviceInfo(device: SwedenDeviceInfo) = SerializableNielsenDeviceInfoSE(
    devId = device.devId,
    apn = device.apn,
    apv = device.apv,
    uoo = device.uoo.toString(),
    fpid = device.fpid,
    fpcrtm = device.fpcrtm,
    hemUnknown = device.hemUnknown
)

/**
 * Converts [SwedenDcrEvent] to [SerializableNielsenPayloadSE].
 */
internal fun SwedenDcrEvent.toPayload() = SerializableNielsenPayloadSE(
    devInfo = toSerializableDeviceInfo(devInfo),
    event = eventType.value,
    position = toSeconds(position.toMilliseconds()).toString(),
    sessid = sessionId,
    type = type.value,
    utc = timestamp.time.toString(),
    metadata = SerializableNielsenPayloadSE.Metadata(
        content = toSerializableContentMetadata(payload.content),
        ad = payload.adInfo?.let { toSerializableAdMetadata(it) }
    )
)
