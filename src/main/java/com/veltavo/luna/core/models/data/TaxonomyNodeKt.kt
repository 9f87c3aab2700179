@file:JvmName("TaxonomyNodeKt")

package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.STaxonomy

/**
 * Maps each [STaxonomy] to a [TaxonomyNode]; empty when the list is null.
 */
public val List<STaxonomy>?.asTaxonomies: List<TaxonomyNode>
    get() = this
        ?.map {
            // Output keeps input order and count; no element is dropped.
            TaxonomyNode.fromTaxonomy(it)
        } ?: emptyList()
