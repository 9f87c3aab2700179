/*
 * Builds an AuthConfig from the redirects in the cached authentication config. It reads the cache
 * synchronously on every call and uses an empty string when the config, its redirects or either
 * field is null.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl

class GetAuthConfigUseCase(private val configCache: ConfigCacheImpl) {
    fun getAuthConfig(): AuthConfig {
        val privacyPolicy = configCache.authenticationConfig?.redirects?.privacyPolicy ?: ""
        val termsOfUse = configCache.authenticationConfig?.redirects?.termsOfUse ?: ""

        return AuthConfig(privacyPolicy, termsOfUse)
    }
}
