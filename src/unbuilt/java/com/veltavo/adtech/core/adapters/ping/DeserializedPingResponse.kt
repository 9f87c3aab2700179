/*
 * Jackson binding for a ping reply, matched by field name; next_time is non-null, while ads and
 * error may be null. @Keep stops shrinking from stripping these reflected classes.
 */
package com.veltavo.adtech.core.adapters.ping

import androidx.annotation.Keep
import com.veltavo.adtech.core.adapters.vendormodels.DeserializedAdBreak
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class DeserializedPingResponse(
    @field:JsonProperty("next_time") val nextTime: Double,
    @field:JsonProperty("ads") val ads: Ads?,
    @field:JsonProperty("error") val error: String?
) {
    @Keep
    data class Ads(
        @field:JsonProperty("breaks") val breaks: List<DeserializedAdBreak>
    )
}
