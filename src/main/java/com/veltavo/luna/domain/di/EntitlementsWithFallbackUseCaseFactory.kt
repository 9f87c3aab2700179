/*
 * Creates an EntitlementsWithFallbackUseCase whose one dependency is resolved from the Koin scope
 * by the constructor's parameter type; the call parameters are not used.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.subscriptions.EntitlementsWithFallbackUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EntitlementsWithFallbackUseCaseFactory : (Scope, ParametersHolder) -> EntitlementsWithFallbackUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): EntitlementsWithFallbackUseCase = with(scope) {
        EntitlementsWithFallbackUseCase(get())
    }

    companion object {
        /**
         * One shared factory object is enough, since the class holds no state.
         */
        val instance: EntitlementsWithFallbackUseCaseFactory = EntitlementsWithFallbackUseCaseFactory()
    }
}
