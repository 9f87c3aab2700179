/*
 * Vendor JSON shape of a live ad response; a missing breaks or nonLinearAds field decodes to an
 * empty list.
 */
package com.veltavo.adtech.adsparx.adapter.vendormodels

import com.veltavo.adtech.gps.models.DeserializedAdBreak
import com.veltavo.adtech.gps.models.DeserializedNonLinearAd
import kotlinx.serialization.Serializable

@Serializable
data class DeserializedLiveResponse(
    val breaks: List<DeserializedAdBreak> = listOf(),
    val nonLinearAds: List<DeserializedNonLinearAd> = listOf()
)
