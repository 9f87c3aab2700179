/*
 * Resolves which article alias to load for a ProfileState. It reads the account config cache on
 * the IO dispatcher and falls back to fixed aliases when no account config is cached or the alias
 * field is null.
 */
package com.veltavo.plus.data

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.domain.model.ProfileState
import com.veltavo.plus.domain.repositories.TokenRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

internal class HelpArticleRepositoryImpl(
        private val dispatcherProvider: CoroutineDispatchers,
        private val configCache: ConfigCacheImpl
) : TokenRepository {

    override suspend fun getToken(article: ProfileState): String = withContext(dispatcherProvider.io) {
        // Empty maps to the about article and Idle to the help article; since this when is an
        // expression without else, adding a ProfileState value requires a new branch here.
        when (article) {
            ProfileState.Empty -> {
                val config = configCache.accountConfig
                config?.aboutArticleAlias ?: "ctv-about-article"
            }

            ProfileState.Idle -> {
                val config = configCache.accountConfig
                config?.helpArticleAlias ?: "ctv-help-article"
            }
        }
    }
}
