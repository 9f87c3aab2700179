package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.reducers.MyListRequestReducer
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Builds MyListRequestReducer with the snackbar controller from the scope; parameters are unused.
 */
internal object MyListRequestReducerFactory : Function2<Scope, a, MyListRequestReducer> {
    override fun invoke(scope: Scope, parametersHolder: a): MyListRequestReducer {
        return MyListRequestReducer(
            requests = scope.get(),
        )
    }
}
