/*
 * Immutable holder for three values, compared and copied by value.
 */
package com.veltavo.plus.adtech

data class KantarPlatformData(
    val appName: ClientDevice,
    val contentType: ContentTypeLabel,
    val playerName: AdDeviceType,
)
