package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * JSON:API resource "tag": a free label that shows and videos relate to by id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("tag")
class STag : SBaseObject() {
    var name: String? = null
}
