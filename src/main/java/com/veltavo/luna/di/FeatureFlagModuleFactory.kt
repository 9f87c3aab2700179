/*
 * Builds the FeatureFlagsFeature single by resolving the FeatureFlagsMarker binding from the scope
 * and passing it as the flags use case. Resolution fails if no FeatureFlagsMarker is defined.
 */
package com.veltavo.luna.di

import com.veltavo.luna.domain.usecases.featureFlags.FeatureFlagsMarker
import com.veltavo.luna.features.FeatureFlagsFeature
import org.koin.core.parameter.ParametersHolder

object FeatureFlagModuleFactory : (org.koin.core.scope.Scope, ParametersHolder) -> FeatureFlagsFeature {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: ParametersHolder
    ): FeatureFlagsFeature =
        FeatureFlagsFeature(getFeatureFlagsUseCase = scope.get<FeatureFlagsMarker>())
}
