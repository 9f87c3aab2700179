/*
 * Koin definition for the account-state store: each call builds a LoadingReducer from the scope's
 * CoroutineDispatchers and returns it typed as MviStore<AccountState, UiAction>.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.reducers.LoadingReducer
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.states.AccountState
import com.veltavo.plus.presentation.actions.UiAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountStateReducerDefinition : Function2<Scope, ParametersHolder, MviStore<AccountState, UiAction>> {
    /**
     * Params are ignored. Koin throws here if the scope has no CoroutineDispatchers binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MviStore<AccountState, UiAction> {
        return LoadingReducer(scope.get(clazz = CoroutineDispatchers::class))
    }
}
