/*
 * Holds one decoded ad verification entry; every field defaults to null, so input that omits a key
 * still decodes.
 */
package com.veltavo.adtech.gps.models

import kotlinx.serialization.Serializable

@Serializable
data class DeserializedAdVerification(
    val javaScriptResource: List<JavaScriptResource>? = null,
    val verificationParameters: String? = null,
    val vendor: String? = null
) {
    /**
     * One script entry in the list above; its fields are optional in the same way.
     */
    @Serializable
    data class JavaScriptResource(
        val value: String? = null,
        val apiFramework: String? = null,
        val browserOptional: Boolean? = null
    )
}
