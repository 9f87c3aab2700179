/*
 * Models an ad extension as optional wrapper groups of per-vendor verification entries, where each
 * verification's script resource and parameters are optional strings.
 */
package com.veltavo.adtech.core.adapters.vendormodels

import androidx.annotation.Keep
import f.g.a.a.w

@Keep
internal data class DeserializedAdExtension(
    @w("AdVerifications")
    val wrapperAdVerifications: List<WrapperAdVerification>?
) {
    /**
     * Reaching a script means checking the outer list for null and then walking three list levels.
     */
    @Keep
    data class WrapperAdVerification(
        @w("AdVerifications")
        val adVerifications: List<AdVerification>
    )

    @Keep
    data class AdVerification(
        @w("vendor")
        val vendor: String,
        @w("Verification")
        val verifications: List<Verification>
    ) {
        @Keep
        data class Verification(
            @w("JavaScriptResource")
            val javascriptResource: String?,
            @w("VerificationParameters")
            val verificationParameters: String?
        )
    }
}
