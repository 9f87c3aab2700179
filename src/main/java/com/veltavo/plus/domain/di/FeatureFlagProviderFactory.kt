/*
 * Creates a FeatureFlagProvider from the cached remote config and an app version name.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagProvider
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object FeatureFlagProviderFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, FeatureFlagProvider> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): FeatureFlagProvider {
        // The cache is the unqualified ConfigCacheImpl definition, and the version name is the
        // literal "17.0.1", the same string the entitlement-dialog factory passes, so both gate
        // features against one version.
        return FeatureFlagProvider(
            configCache = scope.get(ConfigCacheImpl::class, null, null),
            versionName = "17.0.1"
        )
    }
}
