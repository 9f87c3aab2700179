/*
 * Koin factory producing LunaStateUseCase, whose one constructor dependency invoke pulls from the
 * given scope.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.state.LunaStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LunaStateUseCaseFactory : (Scope, ParametersHolder) -> LunaStateUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LunaStateUseCase = with(scope) {
        // get() fails with an exception when the scope has no matching definition.
        LunaStateUseCase(get())
    }

    companion object {
        val instance: LunaStateUseCaseFactory = LunaStateUseCaseFactory()
    }
}
