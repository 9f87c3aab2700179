/*
 * Koin factory that creates a MenuFragmentFactory through its no-argument constructor, using
 * neither the scope nor the passed parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.MenuFragmentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MenuFragmentFactoryFactory : Function2<Scope, ParametersHolder, MenuFragmentFactory> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder): MenuFragmentFactory =
        MenuFragmentFactory(
                )
}
