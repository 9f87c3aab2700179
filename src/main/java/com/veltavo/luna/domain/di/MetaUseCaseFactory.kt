package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.MetaUseCase
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Koin definition for MetaUseCase; parameters argument is ignored.
 */
internal class MetaUseCaseFactory : (Scope, a) -> MetaUseCase {

    override fun invoke(scope: Scope, parameters: a): MetaUseCase = with(scope) {
        // Single dependency resolved by type from the scope.
        MetaUseCase(get())
    }

    companion object {
        val instance: MetaUseCaseFactory = MetaUseCaseFactory()
    }
}
