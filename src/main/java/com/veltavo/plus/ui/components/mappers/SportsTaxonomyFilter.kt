/*
 * Tests taxonomy nodes for a sports match, by alternateId or by the first node's name.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.TaxonomyNode

class SportsTaxonomyFilter(private val taxonomyNames: String = "Sports") {
    private companion object

    fun matchesSportsTaxonomy(taxonomyNodes: List<TaxonomyNode>): Boolean = taxonomyNodes.any {
        // The name check is a substring test, so with the default taxonomyNames a first name of
        // "Sport" matches; an empty list gives false.
        it.alternateId == "sport"
    } || taxonomyNodes.firstOrNull()?.name?.let { taxonomyNames.contains(it) } ?: false
}
