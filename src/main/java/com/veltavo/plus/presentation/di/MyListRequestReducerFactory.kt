/*
 * Gives Koin a MyListRequestReducer definition as a (Scope, ParametersHolder) function, which
 * resolves its requests dependency from the scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.reducers.MyListRequestReducer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyListRequestReducerFactory : Function2<Scope, ParametersHolder, MyListRequestReducer> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MyListRequestReducer {
        // Injection parameters go unused, and resolution fails if requests is not registered.
        return MyListRequestReducer(
            requests = scope.get(),
        )
    }
}
