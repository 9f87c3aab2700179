/*
 * Models one marketing page element that may link to rich text, a marketing collection group and a
 * call to action; pages and sections reuse it for their titles, subtitles, footers and listed
 * items.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * All three links default to null when the resource omits them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingPageItem")
data class SMarketingPageItem(
        @field:Relationship("text") val text: SBodyRichText? = null,
        @field:Relationship("marketingCollectionGroup") val marketingCollectionGroup: SMarketingCollectionGroup? = null,
        @field:Relationship("cta") val cta: SMarketingCallToAction? = null
) : SBaseObject()
