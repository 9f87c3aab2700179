/*
 * Case-insensitive lookups that return the first taxonomy node matching a kind, optionally also an
 * alternate id, or null; qualityKind supplies the quality kind name.
 */
package com.veltavo.plus.ui.components.utils

import com.veltavo.luna.core.models.data.TaxonomyNode

fun List<TaxonomyNode>.findByKind(kindId: String): TaxonomyNode? = firstOrNull { it.kind.equals(kindId, ignoreCase = true) }
fun List<TaxonomyNode>.findByKindAndAlternative(kindId: String, alternativeId: String): TaxonomyNode? = firstOrNull {
    it.kind.equals(kindId, ignoreCase = true) && it.alternateId.equals(alternativeId, ignoreCase = true)
}
fun TaxonomyNode.TaxonomyNodeFactory.qualityKind(): String = "QUALITY"
