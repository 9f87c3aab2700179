/*
 * Koin definition that builds ConfigFetcher over the ConfigLoader registered under the "cache"
 * qualifier.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.common.config.domain.ConfigFetcher
import com.veltavo.plus.common.config.domain.ConfigLoader
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ConfigFetcherDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, ConfigFetcher> {
    /**
     * Only the ConfigLoader bound with named("cache") matches this lookup; an unqualified
     * ConfigLoader binding is not picked up.
     */
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): ConfigFetcher = ConfigFetcher(
        configRepository = scope.get(ConfigLoader::class, qualifier = named("cache"), null)
    )
}
