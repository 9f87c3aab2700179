/*
 * Jackson and JSON:API mapping of the userCustomAttributes resource, holding one audio track
 * language under a fixed id.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("userCustomAttributes")
data class SUserPlayerAttributes(
    val audioTrackLanguage: String? = null
) : SBaseObject() {
    init {
        // Runs on every construction, so each new instance starts with this id.
        id = "player"
    }
}
