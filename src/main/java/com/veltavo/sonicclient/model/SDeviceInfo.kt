/*
 * Device capability record read by Jackson; deviceId, drmSupported and adBlocker have non-null
 * defaults, while screen, player and the capability lists stay null when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SDeviceInfo {
    var deviceId: String = ""
    var screen: SSize? = null
    var player: SSize? = null
    var drmSupported: Boolean = false
    var adBlocker: Boolean = false
    var hdrCapabilities: List<SHdrCapabilityType>? = null
    var soundCapabilities: List<SSoundCapabilityType>? = null
    var hwDecodingCapabilities: List<SHwDecodingCapabilityType>? = null
}
