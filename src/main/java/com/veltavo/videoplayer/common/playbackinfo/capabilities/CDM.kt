/*
 * Content-decryption capabilities: Widevine details plus a ClearKey flag that defaults to true.
 */
package com.veltavo.videoplayer.common.playbackinfo.capabilities

data class CDM(
    val widevine: WidevineCapabilities,
    val clearKey: Boolean = true
)
