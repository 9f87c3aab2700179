/*
 * Describes a nested ad-verification payload for kotlinx.serialization, where wrappers hold vendor
 * entries that each carry script resources and parameters.
 */
package com.veltavo.adtech.verizon.ping.repository.vendormodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing outer "AdVerifications" key decodes to null, not an empty list, so an absent list
 * stays distinct from an empty one.
 */
@Serializable
data class DeserializedAdExtension(
    @SerialName("AdVerifications")
    val wrapperAdVerifications: List<WrapperAdVerification>? = null
) {

    /**
     * Each wrapper reuses the key "AdVerifications" for its inner list, so the name appears at two
     * nesting levels.
     */
    @Serializable
    data class WrapperAdVerification(
        @SerialName("AdVerifications")
        val adVerifications: List<AdVerification> = emptyList()
    )

    @Serializable
    data class AdVerification(

        val vendor: String = "",

        @SerialName("Verification")
        val verifications: List<Verification> = emptyList()
    ) {

        @Serializable
        data class Verification(
            @SerialName("JavaScriptResource")
            val javascriptResource: String? = null,

            @SerialName("VerificationParameters")
            val verificationParameters: String? = null
        )
    }
}
