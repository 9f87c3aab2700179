package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.repositories.AppConfigRepository
import com.veltavo.plus.domain.usecases.featureflags.ContentRatingFetcher
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagsRepository
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Callers get a ContentRatingFetcher typed as FeatureFlagsRepository; it needs an
 * AppConfigRepository bound in the scope.
 */
internal object FeatureFlagUseCaseDefinition : (Scope, a) -> FeatureFlagsRepository {
    override fun invoke(scope: Scope, parametersHolder: a): FeatureFlagsRepository {
        return ContentRatingFetcher(
            contentRatingRepository = scope.get<AppConfigRepository>(),
        )
    }
}
