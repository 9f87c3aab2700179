package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Represents the Product Attribute json model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("productAttribute")
data class SProductAttributes(
    val kind: String? = null,
    @Relationship("text") val text: SBodyRichText? = null
) : SBaseObject()
