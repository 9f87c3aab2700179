/*
 * Write-side form of these attributes: NON_NULL inclusion leaves null fields out of the serialized
 * output, so only values that were set are sent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.github.jasminb.jsonapi.annotations.Type

@Type("userCustomAttributes")
@JsonInclude(JsonInclude.Include.NON_NULL)
class SUserPlayerAttributesV2Update(
    val audio: Audio? = null,
    val text: Text? = null
) : SBaseObject() {

    /**
     * Repeated on each nested class because the outer class's annotation does not cover their
     * properties.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Audio(
        val language: String? = null
    )

    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Text(
        val language: String? = null,
        val visible: Boolean? = null,
        val kind: String? = null
    )
}
