/*
 * Carries a nullable blob string, and Jackson skips any unknown JSON fields.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SArkoseData : SBaseObject() {
    var blob: String? = null
}
