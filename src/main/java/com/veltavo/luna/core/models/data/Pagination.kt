/*
 * Holds paging state read from SPagination, turns it into item query parameters, and moves forward
 * by copying itself with the next page number.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SPagination
import java.io.Serializable

data class Pagination(
    val currentPage: Int,
    val pageSize: Int,
    val totalPages: Int
) : Serializable {
    fun toQueryParams() = mapOf(
        "page[items.number]" to "$currentPage",
        "page[items.size]" to "$pageSize"
    )

    /**
     * For example, currentPage 2 with totalPages 3 gives true, and 3 with 3 gives false.
     */
    fun hasNextPage() = currentPage < totalPages

    fun nextPage() = copy(currentPage = currentPage + 1)

    companion object {
        fun fromSonic(sPagination: SPagination?) = Pagination(
            currentPage = sPagination?.currentPage ?: 1,
            pageSize = sPagination?.pageSize ?: 0,
            totalPages = sPagination?.totalPages ?: 1
        )
    }
}
