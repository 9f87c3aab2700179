/*
 * JSON:API contentRating resource; code and system both default to null.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Type

@Type(value = "contentRating")
data class SContentRating(
    var code: String? = null,
    var system: String? = null
) : SBaseObject()
