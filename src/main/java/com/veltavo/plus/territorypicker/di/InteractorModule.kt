/*
 * Registers the territory picker interactor with Koin as a factory, so each resolution builds a
 * new TerritoryPickerInteractorImpl through the InteractorFactory function object.
 */
package com.veltavo.plus.territorypicker.di

import com.veltavo.plus.territorypicker.interactor.TerritoryPickerInteractor
import com.veltavo.plus.territorypicker.interactor.TerritoryPickerInteractorImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InteractorModule {

    fun declare(module: Module) {

        with(module) {

            factory(definition = InteractorFactory)
        }
    }

    object InteractorFactory : Function2<Scope, ParametersHolder, TerritoryPickerInteractor> {

        /**
         * Scope and parameters are ignored because the implementation is built with no
         * dependencies.
         */
        override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
        ): TerritoryPickerInteractor = TerritoryPickerInteractorImpl()
    }
}
