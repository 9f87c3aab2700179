/*
 * Builds ProgressUseCase for Koin; invoke constructs a new instance from one dependency found in
 * the scope.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.progress.ProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProgressUseCaseFactory : (Scope, ParametersHolder) -> ProgressUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ProgressUseCase = with(scope) {
        // The dependency type is inferred from the constructor parameter.
        ProgressUseCase(get())
    }

    companion object {
        val instance: ProgressUseCaseFactory = ProgressUseCaseFactory()
    }
}
