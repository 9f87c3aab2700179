/*
 * Nested data classes describe a device, its decoding, HDR, sound and screen capabilities, and an
 * optional video quality preference. Every field is nullable and has a default, so an instance can
 * be built with no arguments.
 */
package com.veltavo.player.resolver.gps.api.model

/**
 * With no arguments, device and deviceInfo hold their own default instances, but userPreference is
 * null.
 */
data class DeviceMediaCapabilities(
    val device: Device? = Device(),
    val deviceInfo: DeviceInfo? = DeviceInfo(),
    val userPreference: UserPreference? = null
) {
    data class Device(
        val language: String? = null,
        val make: String? = null,
        val model: String? = null,
        val os: String? = null,
        val osVersion: String? = null,
        val player: Player? = null,
        val type: String? = "android/phone"
    ) {
        data class Player(
            val name: String? = null,
            val version: String? = null
        )
    }

    data class DeviceInfo(
        val drmSupported: Boolean? = true,
        val hdrCapabilities: List<String>? = null,
        val hwDecodingCapabilities: List<String>? = null,
        val soundCapabilities: List<String>? = null,
        val player: Size? = null,
        val screen: Size? = null
    ) {
        /**
         * Number accepts Int, Float or any other numeric type for dimensions.
         */
        data class Size(
            val width: Number? = null,
            val height: Number? = null
        )
    }

    data class UserPreference(
        val videoQuality: VideoQuality? = null
    )
}
