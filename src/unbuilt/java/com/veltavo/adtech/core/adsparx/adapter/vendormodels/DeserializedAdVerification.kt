/*
 * Describes one ad verification entry: a vendor, a parameter string and a list of script
 * resources, with each resource as its own nested data class.
 */
package com.veltavo.adtech.core.adsparx.adapter.vendormodels

import androidx.annotation.Keep

import zs.w_2 as SerializedName

/**
 * Both the list and every field inside its entries are nullable, so each level needs a null check.
 */
@Keep
data class DeserializedAdVerification(
    @SerializedName("javaScriptResource") val javaScriptResource: List<JavaScriptResource>?,
    @SerializedName("verificationParameters") val verificationParameters: String?,
    @SerializedName("vendor") val vendor: String?
) {
    /**
     * browserOptional is a nullable Boolean with three states: true, false and unset.
     */
    @Keep
    data class JavaScriptResource(
        @SerializedName("value") val value: String?,
        @SerializedName("apiFramework") val apiFramework: String?,
        @SerializedName("browserOptional") val browserOptional: Boolean?
    )

}
