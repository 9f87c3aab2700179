/*
 * Request data that pairs a video id with device information and optional extra properties.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SVideoPlaybackInfo(var videoId: String, var deviceInfo: SDeviceInfo, var wisteriaProperties: Any? = null)
