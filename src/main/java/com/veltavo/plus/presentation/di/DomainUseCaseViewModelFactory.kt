/*
 * Koin factory that answers requests for DomainUseCaseViewModel with an AuthConfigViewModel built
 * from the scope's GetAuthConfigUseCase and CoroutineDispatchers.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodels.DomainUseCaseViewModel
import com.veltavo.plus.presentation.viewmodels.AuthConfigViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DomainUseCaseViewModelFactory: Function2<Scope, ParametersHolder, DomainUseCaseViewModel>
{
    override fun invoke(scope: Scope, parameters: ParametersHolder): DomainUseCaseViewModel {
        // The declared type, not the variable name, picks the binding, so this resolves the
        // GetAuthConfigUseCase.
        val authConfigViewModel : GetAuthConfigUseCase = scope.get()
        val dispatchers: CoroutineDispatchers = scope.get()

        return AuthConfigViewModel(authConfigViewModel, dispatchers)
    }

}
