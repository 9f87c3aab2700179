/*
 * Builds VideoPluginsFeature from four positional dependencies resolved by type from the scope,
 * plus a GetAnonymousIdUseCase made here instead of taken from Koin.
 */
package com.veltavo.luna.di

import com.veltavo.luna.domain.usecases.user.GetAnonymousIdUseCase
import com.veltavo.luna.features.videoplugins.VideoPluginsFeature

object VideoPluginsFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, VideoPluginsFeature> {
    override fun invoke(scope: org.koin.core.scope.Scope, parametersHolder: org.koin.core.parameter.ParametersHolder): VideoPluginsFeature {
        // That use case is constructed anew on each call with the repository from the scope, so it
        // is not shared with other bindings.
        return VideoPluginsFeature(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            observeUserIdChangeUseCase = GetAnonymousIdUseCase(sonicRepository = scope.get()),
        )
    }

}
