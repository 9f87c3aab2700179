/*
 * Koin factory that resolves MyListFavouriteController and returns it typed as
 * MyListLifecycleController.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.controllers.MyListLifecycleController
import com.veltavo.plus.presentation.controllers.MyListFavouriteController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyListLifecycleControllerFactory : Function2<Scope, ParametersHolder, MyListLifecycleController> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyListLifecycleController {
        // MyListCallbackFactory exposes this same binding as MyListCallback, so both interfaces
        // reach one controller when it is registered as a single.
        val lifecycleController: MyListFavouriteController = scope.get()

        return lifecycleController
    }
}
