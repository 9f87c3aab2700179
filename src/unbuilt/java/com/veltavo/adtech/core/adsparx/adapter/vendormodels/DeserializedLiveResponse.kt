/*
 * Models a live response whose breaks, playbackId, schema version and videoViews are all declared
 * non-null, unlike most linear-ad fields.
 */
package com.veltavo.adtech.core.adsparx.adapter.vendormodels

import androidx.annotation.Keep
import zs.w_2

@Keep
data class DeserializedLiveResponse(
    @w_2("breaks") val breaks: List<DeserializedAdBreak>,
    @w_2("playbackId") val playbackId: String,
    @w_2("adMetadataSchemaVersion") val adMetadataSchemaVersion: String,
    @w_2("videoViews") val videoViews: List<String>
)
