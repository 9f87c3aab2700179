/*
 * MVI store for the home toolbar. Callers dispatch actions, and each one is handled on the default
 * dispatcher. The result is published through a state flow that starts as Empty. DisplayProfile
 * builds new state through the mapper, and HideProfile resets it to Empty.
 */
package com.veltavo.plus.compositions.toolbars.presentation.state.home

import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarState
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class HomeToolbarReducer(
    private val dispatcherProvider: CoroutineDispatchers,
    private val homeToolbarMapper: HomeToolbarMapper
) : MviStore<HomeToolbarState, HomeToolbarAction> {

    /**
     * Only the latest value is kept. Assigning a state equal to the current one does not notify
     * collectors, because StateFlow conflates by equality.
     */
    override val state = MutableStateFlow<HomeToolbarState>(HomeToolbarState.Empty)

    override suspend fun dispatch(action: HomeToolbarAction) {
        // Mapping runs off the caller's thread, and dispatch suspends until the new state is set.
        withContext(dispatcherProvider.default) {
            // The when is used as an expression, so it must cover every action subclass, and a new
            // one will not compile until it is handled here.
            return@withContext when (action) {
                is HomeToolbarAction.DisplayProfile -> displayProfile(action)
                is HomeToolbarAction.HideProfile -> hideProfile(action)
            }
        }
    }

    private fun hideProfile(action: HomeToolbarAction.HideProfile) {
        state.value = HomeToolbarState.Empty
    }

    private fun displayProfile(action: HomeToolbarAction.DisplayProfile) {
        val newState = homeToolbarMapper.map(action.profile to action.onClicked)
        state.value = newState
    }
}
