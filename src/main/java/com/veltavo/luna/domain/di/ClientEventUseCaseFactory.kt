/*
 * Binds ClientEventUseCase to SaveClientArgsUseCase. Its one constructor argument is resolved from
 * the scope by type inference inside with(scope).
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.client.ClientEventUseCase
import com.veltavo.luna.domain.usecases.client.SaveClientArgsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ClientEventUseCaseFactory : (Scope, ParametersHolder) -> ClientEventUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientEventUseCase = with(scope) {
        SaveClientArgsUseCase(get())
    }

    /**
     * Holds one shared factory instance. The class has no fields, so sharing it across
     * registrations changes nothing.
     */
    companion object {
        val instance: ClientEventUseCaseFactory = ClientEventUseCaseFactory()
    }
}
