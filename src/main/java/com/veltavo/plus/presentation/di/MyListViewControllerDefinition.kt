/*
 * Koin definition that satisfies MyListViewController with a ToastController built from a reducer
 * and a dispatcher provider taken from the scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.controllers.MyListViewController
import com.veltavo.plus.presentation.controllers.ToastController
import org.koin.core.scope.Scope

internal object MyListViewControllerDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, MyListViewController> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MyListViewController =
        ToastController(
            reducer = _scope.get(),
            dispatcherProvider = _scope.get()
        )
}
