/*
 * Supplies configured URLs; getUrl returns a bare String, the others a Result.
 */
package com.veltavo.plus.common.config.urls.domain.repositories

interface UrlsRepository {
        suspend fun getUrl(): String
    suspend fun getLegalUrl(): Result<String>
    suspend fun getHelpUrl(): Result<String>
    suspend fun getSupportUrl(): Result<String>
}
