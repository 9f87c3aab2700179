package com.veltavo.adtech.nielsen.dcr.repository.sweden

import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenAdMetadata
import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenDcrEvent
import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenDeviceInfo
import com.veltavo.adtech.nielsen.dcr.domain.toSeconds
import com.veltavo.adtech.nielsen.dcr.repository.adBreakTypeName

/**
 * Every field is sent as a string, so booleans become "true" or "false". toLong() cuts off any
 * fractional seconds in the length, so 15.9 seconds is sent as "15".
 */
private fun toSerializableAdMetadata(ad: SwedenAdMetadata) = SerializableNielsenAdMetadataSE(
    adType = ad.adBeacon.adBreakTypeName(),
    assetId = ad.assetId,
    length = ad.length.inSeconds().toLong().toString(),
    podPosition = ad.adIdx.toString(),
    isProgrammaticAd = ad.isProgrammatic.toString(),
    isThirdPartyAd = ad.isThirdPartyAd.toString(),
    adPlatformOrigin = ad.adPlatformOrigin
)

/**
 * Length is truncated to whole seconds the same way as the ad length. Wire names differ from
 * domain names, e.g. cpp carries clientPassParam.
 */
private fun toSerializableContentMetadata(content: SwedenContentMetadata) =
    SerializableNielsenContentMetadataSE(
        tv = content.commonStationName,
        asset = content.assetId,
        pgm = content.program,
        title = content.title,
        length = content.commonLength.inSeconds().toLong().toString(),
        sdk = content.sdkName,
        plugv = content.plugv,
        cpp = content.clientPassParam,
        userId = content.userId,
        isAutoPlay = content.isAutoplay.toString(),
        isPremiumContent = content.isPremiumContent.toString()
    )

/**
 * The short wire keys map to domain fields as follows: devId is customerId, apn is channelName,
 * apv is assetType, and uoo is isLive as a string.
 */
private fun toSerializableDeviceInfo(device: SwedenDeviceInfo) = SerializableNielsenDeviceInfoSE(
    devId = device.customerId,
    apn = device.channelName,
    apv = device.assetType,
    uoo = device.isLive.toString(),
    fpid = device.fpid,
    fpcrtm = device.fpcrtm,
    hemUnknown = device.hemUnknown
)

/**
 * Converts [SwedenDcrEvent] to [SerializableNielsenPayloadSE].
 */
fun SwedenDcrEvent.toSerializablePayload() = SerializableNielsenPayloadSE(
    devInfo = toSerializableDeviceInfo(devInfo),
    event = eventType.value,
    position = toSeconds(position.inMilliseconds()).toString(),
    sessid = sessionId,
    type = type.value,
    utc = timestamp.time.toString(),
    metadata = SerializableNielsenPayloadSE.Metadata(
        content = toSerializableContentMetadata(payload.content),
        ad = payload.ad?.let { toSerializableAdMetadata(it) }
    )
)
