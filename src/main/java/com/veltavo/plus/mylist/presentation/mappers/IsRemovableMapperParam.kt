/*
 * Carries the item type name and the isMyListRow flag, which IsRemovableMapper must both check.
 */
package com.veltavo.plus.mylist.presentation.mappers

data class IsRemovableMapperParam(
    val itemTypeName: String,
    val isMyListRow: Boolean,
)
