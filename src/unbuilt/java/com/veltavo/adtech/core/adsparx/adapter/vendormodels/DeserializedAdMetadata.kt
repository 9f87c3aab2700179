/*
 * Holds one ad's identifying fields, such as ad, campaign, creative, placement, advertiser, site
 * and line item IDs, in a plain data class. Each field is bound to the key string in its
 * annotation, which matches the property name. Every field is a nullable String, so callers must
 * null-check each one.
 */
package com.veltavo.adtech.core.adsparx.adapter.vendormodels

import androidx.annotation.Keep

import zs.w_2 as SerializedName

@Keep
data class DeserializedAdMetadata(
    @SerializedName("adId") val adId: String?,
    @SerializedName("campaignId") val campaignId: String?,
    @SerializedName("copyCode") val copyCode: String?,
    @SerializedName("creativeId") val creativeId: String?,
    @SerializedName("creativeName") val creativeName: String?,
    @SerializedName("placementId") val placementId: String?,
    @SerializedName("advertiserId") val advertiserId: String?,
    @SerializedName("siteId") val siteId: String?,
    @SerializedName("lineItemId") val lineItemId: String?,
    @SerializedName("adSystem") val adSystem: String?,
    @SerializedName("adSource") val adSource: String?
)
