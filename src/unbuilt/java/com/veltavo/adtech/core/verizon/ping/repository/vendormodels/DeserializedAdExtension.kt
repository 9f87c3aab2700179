/*
 * Models ad verification data as nested immutable classes: an optional list of wrappers, each
 * holding per-vendor entries, each with a list of verifications.
 */
package com.veltavo.adtech.core.verizon.ping.repository.vendormodels

import androidx.annotation.Keep
import zs.w_2

@Keep
data class DeserializedAdExtension(
    @w_2("AdVerifications") val wrapperAdVerifications: List<WrapperAdVerification>?,
) {
    /**
     * The inner list reuses the outer field's annotation string "AdVerifications", one level
     * deeper.
     */
    @Keep
    data class WrapperAdVerification(
        @w_2("AdVerifications")
        val adVerifications: List<AdVerification>,
    )

    @Keep
    data class AdVerification(
        @w_2("vendor") val vendor: String,
        @w_2("Verification") val verifications: List<Verification>,
    ) {
        /**
         * Either string may be null independently of the other.
         */
        @Keep
        data class Verification(
            @w_2("JavaScriptResource") val javascriptResource: String?,
            @w_2("VerificationParameters") val verificationParameters: String?,
        )
    }
}
