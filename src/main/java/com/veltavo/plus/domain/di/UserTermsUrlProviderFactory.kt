/*
 * Koin definition that answers UserTermsUrlProvider requests with a
 * CommunicationSettingsTermIdUseCaseImpl that reads the config cache; parameters go unused.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.domain.usecases.userterms.CommunicationSettingsTermIdUseCaseImpl
import com.veltavo.plus.domain.usecases.userterms.UserTermsUrlProvider
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object UserTermsUrlProviderFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, UserTermsUrlProvider> {
    /**
     * The cache is requested by the concrete ConfigCacheImpl class, so it resolves only from a
     * definition declared or bound under that class, not one registered solely under an interface
     * it implements.
     */
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): UserTermsUrlProvider {
        // GetAcceptedUserTermsUseCaseFactory resolves UserTermsUrlProvider, so it receives this
        // implementation.
        return CommunicationSettingsTermIdUseCaseImpl(
            configCache = scope.get(ConfigCacheImpl::class, null, null)
        )
    }
}
