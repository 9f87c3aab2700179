/*
 * Maps toast flags to a ToastType name by priority: confirmation wins, then error, then Remove for
 * a saved item or Save for an unsaved one.
 */
package com.veltavo.plus.mylist.presentation.mappers

class DialogTypeMapper {
    fun map(param: ToastTypeMapperParams): String {
        return when {
            param.isConfirmation -> ToastType.Confirmation.name
            param.isError -> ToastType.Error.name
            param.isSaved -> ToastType.Remove.name
            !param.isSaved -> ToastType.Save.name
            else -> ToastType.Other.name
        }
    }
}
