/*
 * Carries the fields of a playback resources request; consumptionType defaults to OFFLINE and
 * ssaiParameters to null, so callers may omit both.
 */
package com.veltavo.player.resolver.gps.api.model

data class PlaybackResourcesRequest(
    val consumptionType: ConsumptionType = ConsumptionType.OFFLINE,
    val deviceMediaCapabilities: DeviceMediaCapabilities,
    val platform: String,
    val playbackId: String,
    val resources: List<ResourceType>,
    val sourceSystemId: String,
    val ssaiParameters: Map<String, Any>? = null,
)
