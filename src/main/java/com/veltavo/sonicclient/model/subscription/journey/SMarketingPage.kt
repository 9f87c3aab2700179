/*
 * Holds a marketing page read from a JSON:API document: the title, subtitle, footer and calls to
 * action are page items, and the body is a list of sections that each hold more items.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Unknown attributes are skipped instead of failing parsing, and any relationship absent from the
 * payload stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingPage")
data class SMarketingPage(
        @field:Relationship("title") val title: SMarketingPageItem? = null,
        @field:Relationship("subtitle") val subTitle: SMarketingPageItem? = null,
        @field:Relationship("sections") val sections: List<SMarketingPageSection>? = null,
        @field:Relationship("footer") val footer: SMarketingPageItem? = null,
        @field:Relationship("ctas") val ctas: List<SMarketingPageItem>? = null
) : SBaseObject()
