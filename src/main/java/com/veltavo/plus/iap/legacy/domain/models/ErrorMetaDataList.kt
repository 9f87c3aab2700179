/*
 * Holds the errors list that Gson reads from a JSON error string. parse returns null when its
 * input is null.
 */
package com.veltavo.plus.iap.legacy.domain.models

import com.google.gson.Gson

data class ErrorMetaDataList(var errors: List<ErrorMetaDataItem>?) {
    fun firstErrorDetail(): String? {
        // Only the first item is read. A missing list, a missing item, or an empty detail all give
        // null.
        return errors?.getOrNull(0)?.detail?.takeIf { it.isNotEmpty() }
    }

    fun checkFirstErrorMeta(): Boolean {
        return errors?.getOrNull(0)?.meta?.let {
            false
        } ?: false
    }

    data class ErrorMetaDataItem(var detail: String?, var meta: ErrorMetaDataItemStub?) {
        class ErrorMetaDataItemStub
    }

    companion object {
        fun parse(error: String?): ErrorMetaDataList? {
            return error?.let {
                Gson().fromJson(it, ErrorMetaDataList::class.java)
            }
        }
    }
}
