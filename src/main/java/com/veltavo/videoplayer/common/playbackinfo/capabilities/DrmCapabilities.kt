package com.veltavo.videoplayer.common.playbackinfo.capabilities

/**
 * The device's DRM as MediaDrm reports it: its content decryption modules and its HDCP level.
 */
data class DrmCapabilities(
    val cdm: CDM,
    val hdcp: HdcpCapabilities
)

data class WidevineCapabilities(
    val securityLevel: WidevineSecurityLevel,
    val version: String
)

data class HdcpCapabilities(
    val maxHdcpLevel: String
)
