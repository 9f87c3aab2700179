/*
 * Holds toolbar state in a state flow, starting at width zero, and replaces it with a new
 * ToolbarState each time an UpdateLogoWidth action is dispatched. The work runs on the default
 * dispatcher from the injected provider.
 */
package com.veltavo.plus.presentation.viewmodels.state

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class LogoWidthViewModel(private val dispatcherProvider: CoroutineDispatchers) : MviStore<ToolbarState, LogoState> {
    override val state: MutableStateFlow<ToolbarState> = MutableStateFlow(defaultState)

    override suspend fun dispatch(action: LogoState) {
        withContext(dispatcherProvider.default) {
            // The when is exhaustive over the sealed LogoState, so any new action subtype must get
            // a branch here to compile.
            val newState = when (action) {
                is LogoState.UpdateLogoWidth -> ToolbarState(action.logoWidthPx)
            }

            state.emit(newState)
            newState
        }
    }

    companion object {
        private val defaultState = ToolbarState(0)
    }
}
