/*
 * Holds a required channel id and device info; `wisteriaProperties` and `requestedProvider`
 * default to null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SChannelPlaybackInfo(
    var channelId: String,
    var deviceInfo: SDeviceInfo,
    var wisteriaProperties: Any? = null,
    var requestedProvider: String? = null
)
