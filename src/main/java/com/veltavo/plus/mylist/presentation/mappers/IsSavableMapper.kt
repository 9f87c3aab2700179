package com.veltavo.plus.mylist.presentation.mappers

import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Checks if an item can be added to my list.
 *
 */
class IsSavableMapper(private val savableItemTypeNames: List<String>) : Mapper<String, Boolean> {
    /**
     * Exact, case-sensitive match against the configured names; an empty list makes nothing
     * savable.
     */
    override fun map(param: String): Boolean {
        return param in savableItemTypeNames
    }
}
