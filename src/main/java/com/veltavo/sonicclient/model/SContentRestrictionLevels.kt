/*
 * JSON:API resource whose default level and full level list arrive as relationships resolved to
 * SContentRestrictionLevel objects.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * With no relationships present, the default level stays null and the list stays empty rather than
 * null.
 */
@Type(value = "contentRestrictionLevels")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SContentRestrictionLevels (
    @field:Id
    val id: String? = null,

    @field:Relationship("defaultContentRestrictionLevel")
    val defaultContentRestrictionLevel: SContentRestrictionLevel? = null,

    @field:Relationship("contentRestrictionLevels")
    val contentRestrictionLevels: List<SContentRestrictionLevel> = emptyList()
)
