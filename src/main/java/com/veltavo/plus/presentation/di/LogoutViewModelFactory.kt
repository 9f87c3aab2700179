/*
 * Koin factory that builds LogoutViewModel from four dependencies resolved from the scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.LogoutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LogoutViewModelFactory : Function2<Scope, ParametersHolder, LogoutViewModel>
{
    override fun invoke(scope: Scope, parameters: ParametersHolder) : LogoutViewModel
    {

        return LogoutViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

}
