/*
 * JSON:API contentDescriptor resource; code and system are optional and default to null.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Type

@Type(value = "contentDescriptor")
data class SContentDescriptor(
    var code: String? = null,
    var system: String? = null
) : SBaseObject()
