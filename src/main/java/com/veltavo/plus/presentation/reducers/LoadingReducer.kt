/*
 * Holds an account state in a StateFlow and replaces it when UI actions are dispatched: a reset
 * sets the created flag to true, and a dismiss sets it back to false.
 */
package com.veltavo.plus.presentation.reducers

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.actions.UiAction
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.states.AccountState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Implementation of the [MviStore] contract for the loading state class.
 */
class LoadingReducer(
    private val dispatcherProvider: CoroutineDispatchers,
) : MviStore<AccountState, UiAction> {
    /**
     * Starts as CreatedAccount(false), so collectors see the dismissed form before any action
     * arrives.
     */
    private val stateFlow = MutableStateFlow<AccountState>(AccountState.CreatedAccount(false))

    override val state: MutableStateFlow<AccountState>
        get() = stateFlow

    override suspend fun dispatch(action: UiAction) {
        // The assignment runs on the default dispatcher, and dispatch returns only after the new
        // value is set.
        withContext(dispatcherProvider.default) {
            state.value = when (action) {
                is UiAction.ResetAction -> AccountState.CreatedAccount(true)
                is UiAction.DismissAction -> AccountState.CreatedAccount(false)
            }
        }
    }
}
