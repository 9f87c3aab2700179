package com.veltavo.plus.common.config.urls.domain.usecases

import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository

class ConfigUrlsLoaderImpl(private val repository: UrlsRepository) : GetLegalUrlUseCase {

    /**
     * Delegates to loadUrls, which is public and gives the same result when called directly.
     */
    override suspend fun execute(): Result<String> {
        return loadUrls()
    }

    /**
     * Loads the legal URL from the repository and returns the result.
     *
     * @return Result containing the legal URL as a String, or an exception if the operation fails.
     */
    suspend fun loadUrls(): Result<String> {
        return repository.getLegalUrl()
    }
}
