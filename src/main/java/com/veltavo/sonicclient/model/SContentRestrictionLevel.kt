/*
 * Immutable JSON:API contentRestrictionLevel resource that ignores unknown keys; @field:Id puts
 * the id marker on the backing field, and name defaults to empty.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type(value = "contentRestrictionLevel")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SContentRestrictionLevel (
    @field:Id
    val id: String? = null,

    val name: String = "",

    val description: String? = null
)
