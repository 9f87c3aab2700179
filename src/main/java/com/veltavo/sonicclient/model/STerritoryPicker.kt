/*
 * Maps a territoryPicker resource whose item list and suggested item are relationships; all fields
 * default to null, so payloads lacking them still deserialize.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("territoryPicker")
data class STerritoryPicker(
    @Id val id: String? = null,
    @Relationship("items") val items: List<SPickerItem>? = null,
    @Relationship("suggestedItem") val suggestedItem: SPickerItem? = null
)
