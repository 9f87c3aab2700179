/*
 * Pairs one static resource URL with its creative type; either may be null.
 */
package com.veltavo.adtech.core.adsparx.adapter.vendormodels

import androidx.annotation.Keep
import zs.w_2

@Keep
data class DeserializedStaticResource(
    @w_2("url") val url: String?,
    @w_2("creativeType") val creativeType: String?
)
