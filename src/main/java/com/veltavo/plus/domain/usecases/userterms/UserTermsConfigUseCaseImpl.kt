/*
 * Wraps the cached user terms config in an arrow Option, re-read on each call: None when the cache
 * holds no config, Some otherwise.
 */
package com.veltavo.plus.domain.usecases.userterms

import arrow.core.Option
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.config.domain.models.UserTermsConfig

class UserTermsConfigUseCaseImpl(
    private val configCache: ConfigCacheImpl
) : GetUserTermsConfigUseCase {

    override fun invoke(): Option<UserTermsConfig> = Option.fromNullable(
        configCache.userTermsConfig
    )
}
