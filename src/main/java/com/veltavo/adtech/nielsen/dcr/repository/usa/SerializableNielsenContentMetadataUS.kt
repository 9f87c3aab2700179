/*
 * Carries US content metadata as string properties for kotlinx.serialization to encode or decode.
 */
package com.veltavo.adtech.nielsen.dcr.repository.usa

import kotlinx.serialization.Serializable

/**
 * Only segB, segC and crossId2 accept null; values such as length and hasAds are kept as strings
 * too.
 */
@Serializable
internal class SerializableNielsenContentMetadataUS (
    val type: String,
    val assetid: String,
    val program: String,
    val title: String,
    val length: String,
    val isfullepisode: String,
    val segB: String?,
    val segC: String?,
    val crossId1: String,
    val crossId2: String?,
    val airdate: String,
    val adloadtype: String,
    val hasAds: String,
    val progen: String
)
