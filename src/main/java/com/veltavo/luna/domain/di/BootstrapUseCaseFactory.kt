/*
 * Koin definition that serves BootstrapUseCase requests with a GetBootstrapUseCase built around
 * the ConfigRepository resolved from the scope; the parameters holder is never read.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.ConfigRepository
import com.veltavo.luna.domain.usecases.bootstrap.BootstrapUseCase
import com.veltavo.luna.domain.usecases.bootstrap.GetBootstrapUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BootstrapUseCaseFactory : Function2<Scope, ParametersHolder, BootstrapUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BootstrapUseCase {
        // The repository is passed by name as bootstrapRepository, and Koin throws here if no
        // ConfigRepository definition exists.
        return GetBootstrapUseCase(
            bootstrapRepository = scope.get(ConfigRepository::class, null, null) as ConfigRepository
        )
    }
}
