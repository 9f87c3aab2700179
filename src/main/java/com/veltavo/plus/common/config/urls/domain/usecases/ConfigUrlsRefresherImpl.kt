package com.veltavo.plus.common.config.urls.domain.usecases

import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository

class ConfigUrlsRefresherImpl(private val repository: UrlsRepository) : GetHelpUrlUseCase {

    /**
     * Delegates to refreshUrls. Nothing is stored, so each call queries the repository again.
     */
    override suspend fun execute(): Result<String> {

        return refreshUrls()
    }

    /**
     * Returns the support URL result from the repository.
     *
     * @return A Result wrapping the support URL string.
     */
    suspend fun refreshUrls(): Result<String> {
        return repository.getSupportUrl()
    }
}
