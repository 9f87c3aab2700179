/*
 * Models a JSON:API marketingCollection resource: title and alias are plain attributes, while
 * items, initiallySelectedItem and badge are resolved as relationships.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Unknown attributes are ignored, and any absent field stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingCollection")
data class SMarketingCollection(

    val title: String? = null,
    val alias: String? = null,
	@Relationship("items")
    val items: List<SMarketingCollectionItem>? = null,
	@Relationship("initiallySelectedItem")
    val initiallySelectedItem: SMarketingCollectionItem? = null,
	@Relationship("badge")
    val badge: SMarketingBadge? = null
) : SBaseObject()
