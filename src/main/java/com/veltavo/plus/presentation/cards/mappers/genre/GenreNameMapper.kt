/*
 * Maps taxonomy nodes to the first node's name, falling back to an empty string.
 */
package com.veltavo.plus.presentation.cards.mappers.genre

import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.newCommons.interfaces.Mapper

class GenreNameMapper : Mapper<List<TaxonomyNode>, String> {
    override fun map(param: List<TaxonomyNode>): String {
        return param.firstOrNull()?.name ?: ""
    }
}
