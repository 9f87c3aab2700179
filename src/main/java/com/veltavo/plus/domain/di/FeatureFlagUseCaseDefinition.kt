/*
 * Supplies a Koin-style definition function that builds a ContentRatingFetcher, typed as
 * FeatureFlagsRepository, from an AppConfigRepository looked up in the given scope.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.repositories.AppConfigRepository
import com.veltavo.plus.domain.usecases.featureflags.ContentRatingFetcher
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeatureFlagUseCaseDefinition : (Scope, ParametersHolder) -> FeatureFlagsRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FeatureFlagsRepository {
        // Each call makes a new instance, and the scope lookup throws if no AppConfigRepository is
        // registered.
        return ContentRatingFetcher(
            contentRatingRepository = scope.get<AppConfigRepository>(),
        )
    }
}
