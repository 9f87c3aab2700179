/*
 * Describes a user resource, keyed by its @Id, that carries a selected profile id and an optional
 * pin defaulting to null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("user")
data class SSwitchProfile(
    @Id val id: String,
    val selectedProfileId: String,
    val profilePin: String? = null
)
