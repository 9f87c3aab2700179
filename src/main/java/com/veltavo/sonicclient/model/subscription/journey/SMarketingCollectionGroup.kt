/*
 * Models a JSON:API marketingCollectionGroup resource with a nullable grouped flag and related
 * SMarketingCollection objects: a list and one initially selected collection.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Because grouped is a nullable Boolean, null stays distinct from false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingCollectionGroup")
data class SMarketingCollectionGroup(

    val grouped: Boolean? = null,
	@Relationship("collections")
    val collections: List<SMarketingCollection>? = null,
	@Relationship("initiallySelectedCollection")
    val initiallySelectedCollection: SMarketingCollection? = null
) : SBaseObject()
