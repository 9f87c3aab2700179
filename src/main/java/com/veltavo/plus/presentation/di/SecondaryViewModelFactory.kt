package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.LogoutViewModel
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Builds LogoutViewModel from four scope lookups; argument order must match its constructor
 * because they are positional.
 */
object SecondaryViewModelFactory : Function2<Scope, a, LogoutViewModel>
{
    override fun invoke(scope: Scope, parameters: a) : LogoutViewModel
    {

        return LogoutViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

}
