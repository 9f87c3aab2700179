/*
 * Koin definition that builds AccountCreationViewModel from nine scope lookups, each typed by its
 * constructor position.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.AccountCreationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountCreationViewModelFactory : Function2<Scope, ParametersHolder, AccountCreationViewModel>
{
    override fun invoke(scope: Scope, parameters: ParametersHolder) : AccountCreationViewModel
    {

        // Only the seventh argument is qualified, with
        // PresentationModules.accountStateReducerQualifier; the rest resolve unqualified, and the
        // parameters are never read.
        return AccountCreationViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(PresentationModules.accountStateReducerQualifier),
            scope.get(),
            scope.get(),
        )
    }
}
