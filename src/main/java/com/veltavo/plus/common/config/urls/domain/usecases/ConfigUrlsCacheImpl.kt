package com.veltavo.plus.common.config.urls.domain.usecases

import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository

/**
 * Maps a path to a URL under the configured home page URL.
 */
class ConfigUrlsCacheImpl(
private val repository: UrlsRepository
) : UrlMapperUseCase {

    override suspend fun execute(path: String): Result<String> =
        runCatching { repository.getUrl().trimEnd('/') + "/" + path.trimStart('/') }
}
