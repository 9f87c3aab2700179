package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * JSON:API resource "genre": a genre that shows and videos relate to by id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("genre")
class SGenre : SBaseObject(), SPolymorph {
    var name: String? = null
}
