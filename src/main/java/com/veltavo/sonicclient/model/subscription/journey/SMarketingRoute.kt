/*
 * Maps a path to a marketing page: path and canonical are plain attributes, while the page, with
 * its sections and items, arrives as a relationship.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Both attributes are nullable, so a missing canonical flag reads as null rather than false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingRoute")
data class SMarketingRoute(
        val path: String? = null,
        val canonical: Boolean? = null,
        @field:Relationship("page") val page: SMarketingPage? = null
) : SBaseObject()
