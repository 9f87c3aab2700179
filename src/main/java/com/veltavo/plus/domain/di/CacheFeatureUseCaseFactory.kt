/*
 * Builds the FeatureFlagUseCase that Koin supplies, as a PinRestrictionFlag that reads from the
 * config cache.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagUseCase
import com.veltavo.plus.domain.usecases.featureflags.PinRestrictionFlag
import org.koin.core.scope.Scope

internal object CacheFeatureUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, FeatureFlagUseCase> {
    /**
     * The two nulls ask for no qualifier and no parameters, so the cache is found by its concrete
     * class ConfigCacheImpl; parameterHolder goes unused.
     */
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): FeatureFlagUseCase {
        return PinRestrictionFlag(
            configCache = scope.get(ConfigCacheImpl::class, null, null)
        )
    }
}
