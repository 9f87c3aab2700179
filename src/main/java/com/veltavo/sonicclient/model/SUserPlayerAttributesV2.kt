/*
 * Reads the userCustomAttributes resource as nested audio and text settings, skipping unknown JSON
 * fields.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("userCustomAttributes")
data class SUserPlayerAttributesV2(
    val audio: Audio? = null,
    val text: Text? = null
) : SBaseObject() {

    data class Audio(
        val language: String? = null
    )

    /**
     * Every field is nullable with a null default, so keys missing from the payload stay null.
     */
    data class Text(
        val language: String? = null,
        val visible: Boolean? = null,
        val kind: String? = null
    )
}
