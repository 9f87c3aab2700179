/*
 * Supplies the repository's help URL Result, returning it as is, failure included.
 */
package com.veltavo.plus.common.config.urls.domain.usecases

import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository

class ConfigUrlsFetcherImpl(private val repository: UrlsRepository) : GetUrlResultUseCase {

    override suspend fun execute(): Result<String> {
        return repository.getHelpUrl()
    }
}
