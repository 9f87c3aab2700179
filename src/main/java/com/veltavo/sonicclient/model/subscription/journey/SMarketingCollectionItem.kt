/*
 * Wraps one related SPlanCard in a JSON:API marketingCollectionItem resource.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Has no attributes of its own, and planCard defaults to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingCollectionItem")
data class SMarketingCollectionItem(
	@Relationship("planCard")
    val planCard: SPlanCard? = null
) : SBaseObject()
