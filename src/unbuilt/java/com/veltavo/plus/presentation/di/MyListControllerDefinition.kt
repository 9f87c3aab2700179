package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.controllers.MyListController
import com.veltavo.plus.presentation.controllers.ToastController
import org.koin.core.scope.Scope

/**
 * Binds the MyListController type to a ToastController, so consumers see only the controller
 * interface.
 */
object MyListControllerDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, MyListController> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MyListController =
        ToastController(
            myListRequestReducer = _scope.get(),
            coroutineContextProvider = _scope.get()
        )
}
