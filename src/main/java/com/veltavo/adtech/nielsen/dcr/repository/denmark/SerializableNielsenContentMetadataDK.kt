/*
 * Carries content metadata as a kotlinx-serializable class whose twelve fields are all non-null
 * Strings, so numeric and flag values stay text.
 */
package com.veltavo.adtech.nielsen.dcr.repository.denmark

import kotlinx.serialization.Serializable

@Serializable
class SerializableNielsenContentMetadataDK(
    val type: String,
    val assetid: String,
    val program: String,
    val title: String,
    val length: String,
    val airdate: String,
    val isfullepisode: String,
    val adloadtype: String,
    val subbrand: String,
    val stationId: String,
    val islivestn: String,
    val pbstarttm: String
)
