/*
 * Turns a backend product attribute, possibly null, into a domain attribute with a kind and its
 * rich-text HTML, which is empty when missing.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.ProductAttributeKind
import com.veltavo.plus.monetization.subscription.domain.models.ProductAttributes
import com.veltavo.sonicclient.model.subscription.journey.SProductAttributes

class ProductAttributesMapper : Mapper<SProductAttributes?, ProductAttributes> {
    override fun map(productProductAttributes: SProductAttributes?): ProductAttributes =
        ProductAttributes(
            kind = productProductAttributes?.kind.toKind(),
            text = productProductAttributes?.text?.richTextHtml.orEmpty()
        )

    /**
     * Matching is exact and case-sensitive, so "Included", null or any unrecognised value all
     * become Unknown.
     */
    fun String?.toKind(): ProductAttributeKind =
        when (this) {
            "included" -> ProductAttributeKind.Included
            "excluded" -> ProductAttributeKind.Excluded
            else -> ProductAttributeKind.Unknown
        }

    companion object
}
