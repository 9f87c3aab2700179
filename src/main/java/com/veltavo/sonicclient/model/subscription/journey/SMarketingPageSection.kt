/*
 * Groups page items under an optional title, subtitle and footer, with the items relationship as
 * the section body; SMarketingPage holds a list of these under its sections relationship.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Equality and hashing cover all four relationships, because they are constructor properties of a
 * data class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingPageSection")
data class SMarketingPageSection(
        @field:Relationship("title") val title: SMarketingPageItem? = null,
        @field:Relationship("subtitle") val subTitle: SMarketingPageItem? = null,
        @field:Relationship("footer") val footer: SMarketingPageItem? = null,
        @field:Relationship("items") val items: List<SMarketingPageItem>? = null
) : SBaseObject()
