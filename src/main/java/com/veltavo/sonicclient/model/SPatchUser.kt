/*
 * Describes a JSON:API resource of type user that carries name fields and a selected profile id.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * The id defaults to null, and unknown fields are ignored when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("user")
data class SPatchUser(@Id var id: String? = null,
                      val firstName: String?,
                      val lastName: String?,
                      val selectedProfileId: String?)
