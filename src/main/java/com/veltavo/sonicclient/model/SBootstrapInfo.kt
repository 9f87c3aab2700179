/*
 * JSON:API resource of type "bootstrapInfo". Unknown attributes are ignored, and missing fields
 * default to a null id, false or empty strings.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("bootstrapInfo")
data class SBootstrapInfo(
    @Id val id: String? = null,
    val displayTerritoryPicker: Boolean = false,
    val baseApiUrl: String = "",
    val realm: String = "",
)
