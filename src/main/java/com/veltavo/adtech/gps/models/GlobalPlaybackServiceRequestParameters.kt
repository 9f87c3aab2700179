/*
 * Holds one request's parameters as a single kotlinx.serialization tree, with flat top-level
 * fields plus nested advertiser, device, stream-provider and optional config objects that encode
 * and decode together.
 */
package com.veltavo.adtech.gps.models

import kotlinx.serialization.Serializable

/**
 * Nullable fields here have no defaults, so a missing key fails decoding unless the Json instance
 * is configured to allow it.
 */
@Serializable
data class GlobalPlaybackServiceRequestParameters(
    val product: String,
    val siteId: String,
    val gdpr: Int,
    val platform: String,
    val playbackId: String,
    val appBundle: String,
    val sessionId: String,
    val advertiser: Advertiser,
    val device: Device,
    val adDebug: String?,
    val streamProvider: StreamProvider,
    val config: Config?,
) {
    /**
     * Int fields such as firstPlay and fwIsLat take any number; nothing here checks their range.
     */
    @Serializable
    data class Advertiser(
        val adId: String?,
        val fwDid: String?,
        val firstPlay: Int,
        val fwIsLat: Int,
        val fwNielsenAppId: String?,
        val interactiveAdCapabilities: List<String>,
        val fwGdprConsent: String?,
        val fwCcpa: String?,
        val fwCana: String?,
        val teliaAdLimit: Int?,
        val cohorts: String?,
        val gpaln: String?,
    )

    @Serializable
    data class StreamProvider(
        val suspendBeaconing: Int,
        val hlsVersion: Int?,
        val pingConfig: Int,
        val version: String?,
    )

    /**
     * Player serializes as an object nested inside device.
     */
    @Serializable
    data class Device(
        val language: String,
        val make: String,
        val model: String,
        val os: String,
        val osVersion: String,
        val type: String,
        val player: Player,
    ) {
        @Serializable
        data class Player(
            val name: String,
            val version: String,
        )
    }

    /**
     * The whole config object may be null, and each of its fields may be null as well.
     */
    @Serializable
    data class Config(
        val adProfile: String?,
        val adNetworkId: String?,
    )
}
