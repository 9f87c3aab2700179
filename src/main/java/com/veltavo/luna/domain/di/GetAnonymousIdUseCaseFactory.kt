/*
 * Creates a GetAnonymousIdUseCase backed by the SonicRepository resolved from the Koin scope by
 * class with no qualifier; the incoming parameters are ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.user.GetAnonymousIdUseCase

internal class GetAnonymousIdUseCaseFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetAnonymousIdUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): GetAnonymousIdUseCase {
        return GetAnonymousIdUseCase(
            sonicRepository = scope.get(SonicRepository::class, null, null),
        )
    }

    companion object {
        /**
         * The factory is stateless, so one shared instance can serve any number of resolutions.
         */
        val instance = GetAnonymousIdUseCaseFactory()
    }
}
