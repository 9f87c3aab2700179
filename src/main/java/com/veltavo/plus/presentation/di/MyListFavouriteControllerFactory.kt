/*
 * Koin factory that builds MyListFavouriteController from ten scope lookups, each typed by the
 * constructor parameter it fills.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.controllers.MyListFavouriteController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyListFavouriteControllerFactory : Function2<Scope, ParametersHolder, MyListFavouriteController> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyListFavouriteController {
        return MyListFavouriteController(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
