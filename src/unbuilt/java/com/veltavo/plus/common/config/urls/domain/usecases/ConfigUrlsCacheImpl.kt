package com.veltavo.plus.common.config.urls.domain.usecases

import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository

/**
 * Keeps the repository but exposes no methods through UrlMapperUseCase.
 */
class ConfigUrlsCacheImpl(
private val repository: UrlsRepository
) : UrlMapperUseCase {

}
