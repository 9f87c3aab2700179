/*
 * Supplies the communication settings term id from the cached user terms config, and falls back to
 * the literal id when any level of that chain is null.
 */
package com.veltavo.plus.domain.usecases.userterms

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl

class CommunicationSettingsTermIdUseCaseImpl(
    private val configCache: ConfigCacheImpl
) : UserTermsUrlProvider {

    override operator fun invoke() = configCache.userTermsConfig?.userTermIds?.communicationSettingsTermId ?: "communication-settings"
}
