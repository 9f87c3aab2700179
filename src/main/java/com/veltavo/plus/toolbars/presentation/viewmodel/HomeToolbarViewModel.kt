/*
 * Mirrors two MVI stores into flows that the toolbar UI reads. The toolbar reducer's state feeds
 * one flow, and the navigation reducer's state feeds the events flow. Both flows start Empty and
 * change only after bindScope supplies a coroutine scope, which launches the collectors.
 */
package com.veltavo.plus.toolbars.presentation.viewmodel

import com.veltavo.plus.business.profile.domain.usecases.GetProfileUseCase
import com.veltavo.plus.business.profile.domain.usecases.HasProfilesUseCase
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarState
import com.veltavo.plus.compositions.toolbars.presentation.state.home.HomeToolbarAction
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.viewmodel.model.NavigationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeToolbarViewModel(
    private val dispatcherProvider: CoroutineDispatchers,
    private val homeToolbarReducer: MviStore<HomeToolbarState, HomeToolbarAction>,
    private val homeToolbarNavigationReducer: MviStore<NavigationState, HomeToolbarAction>,
    private val getActiveProfile: GetProfileUseCase,
    private val isToolbarProfileIconEnabled: HasProfilesUseCase
) : ToolbarViewModel {

    /**
     * Must be set through bindScope before observeStates runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope
    private val state: MutableStateFlow<HomeToolbarState> =
        MutableStateFlow(HomeToolbarState.Empty)
    private val navigationState: MutableStateFlow<NavigationState> =
        MutableStateFlow(NavigationState.Empty)

    /**
     * Each call assigns the new scope and launches another pair of collectors; any earlier pair
     * keeps running until its own scope is cancelled.
     */
    override fun bindScope(coroutineScope: CoroutineScope) {
        scope = coroutineScope
        observeStates()
    }

    /**
     * Returned as a mutable flow, so callers can write navigation state as well as read it.
     */
    override fun getEvents(): MutableStateFlow<NavigationState> = navigationState

    override fun getState(): MutableStateFlow<HomeToolbarState> = state

    /**
     * Each collection runs in its own coroutine, so the second starts without waiting for the
     * first flow to complete. Navigation events are forwarded even if the toolbar state flow
     * never completes.
     */
    private fun observeStates() {
        // The collectors live as long as the bound scope, and cancelling that scope stops both.
        scope.launch(dispatcherProvider.main) {
            homeToolbarReducer.state.collect {
                getState().value = it
            }
        }
        scope.launch(dispatcherProvider.main) {
            // The navigation state is collected alongside the toolbar state flow.
            homeToolbarNavigationReducer.state.collect {
                getEvents().value = it
            }
        }
    }
}
