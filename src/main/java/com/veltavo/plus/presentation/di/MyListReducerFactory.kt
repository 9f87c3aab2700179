/*
 * Gives Koin a MyListReducer definition as a (Scope, ParametersHolder) function, which resolves
 * its dispatcherProvider from the scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.reducers.MyListReducer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyListReducerFactory : Function2<Scope, ParametersHolder, MyListReducer> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MyListReducer {
        // Any parameters passed at injection are ignored.
        return MyListReducer(
            dispatcherProvider = scope.get(),
        )
    }
}
