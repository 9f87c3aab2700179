/*
 * Groups an id, five boolean flags and a mutable argument map into one data class.
 */
package com.veltavo.plus.mylist.presentation.reducers.actions

data class SaveTipActionUpdateParams(
    val id: String,
    val hasFocus: Boolean,
    val isSavable: Boolean,
    val isRemovable: Boolean,
    val isSaved: Boolean,
    val isTipQualifying: Boolean,
    val args: HashMap<String, Any>
)
