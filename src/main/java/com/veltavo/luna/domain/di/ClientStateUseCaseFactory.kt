/*
 * Binds ClientStateUseCase to SaveClientBundleUseCase. Inside with(scope), get() resolves the
 * single constructor dependency from this scope by its inferred type.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.client.ClientStateUseCase
import com.veltavo.luna.domain.usecases.client.SaveClientBundleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ClientStateUseCaseFactory : (Scope, ParametersHolder) -> ClientStateUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientStateUseCase = with(scope) {
        SaveClientBundleUseCase(get())
    }

    /**
     * Holds one reusable factory. The class carries no state.
     */
    companion object {
        val instance: ClientStateUseCaseFactory = ClientStateUseCaseFactory()
    }
}
