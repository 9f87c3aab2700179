/*
 * Outcomes reported by image loads: a failure with its exception, or Loading.
 */
package com.veltavo.luna.utils

sealed class LoadResult {
    data class Failure(val exception: Exception) : LoadResult()
    object Loading : LoadResult()
}
