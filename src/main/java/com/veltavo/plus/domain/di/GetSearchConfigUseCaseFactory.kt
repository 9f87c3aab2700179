/*
 * Builds a GetSearchConfigUseCase for Koin from the config cache.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.domain.usecases.GetSearchConfigUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object GetSearchConfigUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, GetSearchConfigUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): GetSearchConfigUseCase {
        // The cache is requested as the concrete ConfigCacheImpl with no qualifier, so the use
        // case reads whichever instance that definition supplies.
        return GetSearchConfigUseCase(
            configCache = scope.get(ConfigCacheImpl::class, null, null)
        )
    }
}
