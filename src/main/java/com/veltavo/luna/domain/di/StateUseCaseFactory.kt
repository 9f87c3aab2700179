package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.state.LunaStateUseCase
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Koin definition for LunaStateUseCase; parameters are unused, only scope lookups feed the
 * constructor.
 */
internal class StateUseCaseFactory : (Scope, a) -> LunaStateUseCase {

    override fun invoke(scope: Scope, parameters: a): LunaStateUseCase = with(scope) {
        // One dependency is resolved by type from the scope on each invocation.
        LunaStateUseCase(get())
    }

    companion object {
        val instance: StateUseCaseFactory = StateUseCaseFactory()
    }
}
