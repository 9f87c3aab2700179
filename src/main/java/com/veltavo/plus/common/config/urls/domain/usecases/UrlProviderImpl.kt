/*
 * Returns the repository's plain URL string; any exception it throws propagates to the caller
 * rather than becoming a Result.
 */
package com.veltavo.plus.common.config.urls.domain.usecases

import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository

class UrlProviderImpl(private val repository: UrlsRepository) : GetUrlUseCase {
    override suspend fun execute(): String {
     return repository.getUrl()
    }
}
