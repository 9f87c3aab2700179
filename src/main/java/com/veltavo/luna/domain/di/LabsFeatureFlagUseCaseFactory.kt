/*
 * Builds the feature flag use case for Koin: invoke resolves its one dependency from the scope and
 * returns it typed as FeatureFlagsMarker.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.featureFlags.FeatureFlagsMarker
import com.veltavo.luna.domain.usecases.featureFlags.LabsFeatureFlagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LabsFeatureFlagUseCaseFactory : (Scope, ParametersHolder) -> FeatureFlagsMarker {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureFlagsMarker = with(scope) {
        LabsFeatureFlagUseCase(get())
    }

    companion object {
        /**
         * One shared factory object; invoke keeps no state.
         */
        val instance: LabsFeatureFlagUseCaseFactory = LabsFeatureFlagUseCaseFactory()
    }
}
