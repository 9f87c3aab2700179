/*
 * Koin factory that resolves MyListFavouriteController and returns it typed as MyListCallback, so
 * a single controller binding backs this interface.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.interfaces.MyListCallback
import com.veltavo.plus.presentation.controllers.MyListFavouriteController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Exposes the favourite controller as the my-list callback.
internal object MyListCallbackFactory : Function2<Scope, ParametersHolder, MyListCallback> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyListCallback {
        // The declared type picks the binding, and no new controller is built here.
        val interfaceCallback: MyListFavouriteController = scope.get()

        return interfaceCallback
    }
}
