/*
 * Maps a JSON:API marketingCallToAction resource to three optional strings: text, variant and
 * code.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Each field defaults to null when its attribute is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingCallToAction")
data class SMarketingCallToAction(
    val text: String? = null,
    val variant: String? = null,
	val code: String?= null
) : SBaseObject()
