/*
 * Builds a VersionedFeatureFlag from the scope's ConfigCacheImpl and a fixed string literal, the
 * same one that ChangeLanguageFlagFactory passes.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.domain.usecases.featureflags.VersionedFeatureFlag
import org.koin.core.scope.Scope

object VersionedFeatureFlagFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, VersionedFeatureFlag> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): VersionedFeatureFlag {
        // The literal is not read from config, so changing it means editing this factory.
        return VersionedFeatureFlag(
            scope.get(ConfigCacheImpl::class, null, null),
            "17.0.1"
        )
    }
}
