/*
 * Koin definition that builds an UpdateConsentUseCase around the scope's SonicRepository.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.user.UpdateConsentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateConsentUseCaseFactory :
        Function2<Scope, ParametersHolder, UpdateConsentUseCase> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UpdateConsentUseCase {
        // The lookup names its arguments: it goes by class, with no qualifier and no parameters,
        // so only an unqualified SonicRepository definition matches, and a missing one makes Koin
        // throw.
        return UpdateConsentUseCase(
                sonicRepository = scope.get(
                        clazz = SonicRepository::class,
                        qualifier = null,
                        parameters = null
                ) as SonicRepository
        )
    }
}
