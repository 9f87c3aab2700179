/*
 * Builds a DeleteProfileUseCase over the unqualified SonicRepository binding, looked up by
 * explicit KClass with a null qualifier and null parameters. The companion shares one factory
 * instance.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.profiles.DeleteProfileUseCase

internal class DeleteProfileUseCaseFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DeleteProfileUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): DeleteProfileUseCase {
        return DeleteProfileUseCase(
            repository = scope.get(SonicRepository::class, null, null),
        )
    }

    companion object {
        val instance = DeleteProfileUseCaseFactory()
    }
}
