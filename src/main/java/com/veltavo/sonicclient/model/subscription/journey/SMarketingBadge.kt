/*
 * Maps a JSON:API marketingBadge resource to a background color string and a related
 * SBodyRichText, both optional.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingBadge")
data class SMarketingBadge(

    val backgroundColor: String? = null,
	@Relationship("text")
    val text: SBodyRichText? = null
) : SBaseObject()
