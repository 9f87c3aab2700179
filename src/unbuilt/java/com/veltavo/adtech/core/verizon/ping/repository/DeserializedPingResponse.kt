/*
 * Gson model of a ping reply: when to ping next, optional ad breaks, the end of the current break
 * and an error message.
 */
package com.veltavo.adtech.core.verizon.ping.repository

import androidx.annotation.Keep

import com.veltavo.adtech.core.verizon.ping.repository.vendormodels.DeserializedAdBreak

import com.google.gson.annotations.SerializedName

@Keep
internal data class DeserializedPingResponse(

    @SerializedName("next_time")
    val nextTime: Double,

    @SerializedName("ads")
    val ads: Ads?,

    @SerializedName("currentBreakEnd")
    val currentBreakEnd: Double?,

    @SerializedName("error")
    val error: String?
) {

    /**
     * Holds the list of ad breaks found under the "breaks" key.
     */
    @Keep
    data class Ads(
        @SerializedName("breaks")
        val breaks: List<DeserializedAdBreak>
    )
}
