/*
 * Carries ad, campaign, creative and placement identifiers as nullable strings for decoding with
 * kotlinx.serialization.
 */
package com.veltavo.adtech.gps.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that lacks any of these keys still decodes and leaves
 * that field null.
 */
@Serializable
data class DeserializedAdMetadata(
    val adId: String? = null,
    val campaignId: String? = null,
    val copyCode: String? = null,
    val creativeId: String? = null,
    val creativeName: String? = null,
    val placementId: String? = null,
    val advertiserId: String? = null,
    val siteId: String? = null,
    val lineItemId: String? = null,
    val adSystem: String? = null,
    val adSource: String? = null,
)
