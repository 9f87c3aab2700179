/*
 * Koin factory that creates MetaUseCase, resolving its single dependency from the scope on each
 * invoke call.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.MetaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MetaUseCaseFactory : (Scope, ParametersHolder) -> MetaUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MetaUseCase = with(scope) {
        MetaUseCase(get())
    }

    companion object {
        /**
         * One shared, stateless factory object.
         */
        val instance: MetaUseCaseFactory = MetaUseCaseFactory()
    }
}
