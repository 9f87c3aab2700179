/*
 * JSON:API model of a "pickerItem" resource: an optional id plus three string fields defaulting to
 * empty, ignoring unknown JSON keys.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("pickerItem") data class SPickerItem(
    @field:Id val id: String? = null,
    val baseApiUrl: String = "",
    val mainTerritoryCode: String = "",
    val realm: String = "",
) {
}
