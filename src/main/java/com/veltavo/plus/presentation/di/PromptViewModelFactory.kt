/*
 * Koin definition that builds a new PromptViewModel on each call, reading neither the scope nor
 * the parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.PromptViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PromptViewModelFactory : Function2<Scope, ParametersHolder, PromptViewModel>
{
    override fun invoke(scope: Scope, parameters: ParametersHolder) : PromptViewModel
    {

        return PromptViewModel()
    }


}
