package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Represents a Price json.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("price")
data class SPrice(
    val format: String? = null,
    @Relationship("amount") val amount: SBodyRichText? = null,
    @Relationship("period") val period: SBodyRichText? = null,
    @Relationship("currency") val currency: SBodyRichText? = null,
    @Relationship("installment") val installment: SBodyRichText? = null
) : SBaseObject()
