package com.veltavo.plus.mylist.presentation.mappers

import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Checks if an item can be removed from my list functionality.
 */
class IsRemovableMapper(private val removableItemTypeNames: List<String>) :
    Mapper<IsRemovableMapperParam, Boolean> {
    /**
     * Both must hold: a removable type outside the my-list row is not removable, and the type name
     * must match exactly.
     */
    override fun map(param: IsRemovableMapperParam): Boolean {
        return param.itemTypeName in removableItemTypeNames && param.isMyListRow
    }
}
