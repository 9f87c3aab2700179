package com.veltavo.plus.common.config.urls.data.repositories

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.urls.data.mappers.ManageProfileUrlMapper
import com.veltavo.plus.common.config.urls.data.mappers.ShortUrlProtocolMapper
import com.veltavo.plus.common.config.urls.data.mappers.UrlProtocolMapper
import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

internal class ConfigUrlsRepository(
    private val dispatcherProvider: CoroutineDispatchers,
    private val configCache: ConfigCacheImpl,
    private val urlProtocolMapper: UrlProtocolMapper,
    private val shortUrlProtocolMapper: ShortUrlProtocolMapper,
    manageProfileUrlMapper: ManageProfileUrlMapper
) : UrlsRepository {

    override suspend fun getUrl(): String {
        // Returns "" when the custom config or its url is absent.
        return configCache.customConfig?.urls?.homePageUrl.orEmpty()
    }

    /**
     * Gets the url from the account config and strips out the url protocol. A missing account config or value
     * yields a failed [Result].
     *
     * ex: https://subdomain.url.com --> subdomain.url.com
     */
    override suspend fun getLegalUrl(): Result<String> {
        // The mapping runs on the default dispatcher, not the caller's context.
        return withContext(dispatcherProvider.default) {
            runCatching {
                // Either `!!` throws NullPointerException, which runCatching turns into a failed
                // Result instead of letting it escape.
                configCache.accountConfig!!
                    .helpUrl!!
            }.map { shortUrlProtocolMapper.stripScheme(it) }
        }
    }

    /** Gets the help url from the account config. That field is required so unwrap it. */
    override suspend fun getHelpUrl(): Result<String> {
        return withContext(dispatcherProvider.default) {
            val url = runCatching {
                configCache.accountConfig!!.helpUrl!!
            }
            url.map { urlProtocolMapper.map(it) }
        }
    }

    /** Gets the support url from the account config, or an empty string when it is missing, without the protocol. */
    override suspend fun getSupportUrl(): Result<String> {
        return withContext(dispatcherProvider.default) {
            runCatching {
                // A missing supportUrl becomes "" and still succeeds; only a missing account
                // config fails.
                configCache.accountConfig!!.supportUrl.orEmpty()
            }
                .map { shortUrlProtocolMapper.stripScheme(it) }
        }
    }
}
