/*
 * Koin definition returning a new SignInDebounceTimeProvider with no dependencies;
 * SignInViewModelDefinition asks for it by type as debounceTimeProvider.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.SignInDebounceTimeProvider
import org.koin.core.scope.Scope

object SignInDebounceTimeProviderDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, SignInDebounceTimeProvider> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SignInDebounceTimeProvider =
        SignInDebounceTimeProvider()
}
