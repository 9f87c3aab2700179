/*
 * Keeps a SimpleState in a StateFlow that starts at ProfileIdle. Dispatching a close action moves
 * it to ProfileEmpty, and an open action moves it back to ProfileIdle.
 */
package com.veltavo.plus.presentation.reducers

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.actions.BannerAction
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.states.SimpleState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Simple state reducer that supports two state transitions: `Closed` or `Open`.
 */
class SimpleStateReducer(
    private val dispatcherProvider: CoroutineDispatchers,
) : MviStore<SimpleState, BannerAction> {

    private val stateFlow = MutableStateFlow<SimpleState>(SimpleState.ProfileIdle)

    /**
     * The getter hands out the backing MutableStateFlow itself, so callers can both collect the
     * state and set it.
     */
    override val state: MutableStateFlow<SimpleState>
        get() = stateFlow

    override suspend fun dispatch(action: BannerAction) {
        // Switches to the default dispatcher for the assignment; dispatch suspends until the
        // assignment is done.
        withContext(dispatcherProvider.default) {
            state.value = when (action) {
                is BannerAction.CloseAction -> SimpleState.ProfileEmpty
                is BannerAction.OpenAction -> SimpleState.ProfileIdle
            }
        }
    }
}
