/*
 * A view model that exposes two flows, a shared flow of plan events and a state flow of display
 * state that starts as DisplayLoading. Both are written from coroutines in viewModelScope on the
 * main dispatcher. refresh only emits PlanLoadedState. onSubscriptionSelected passes the selected
 * SubscriptionState through the mapper and publishes the mapped display state.
 */
package com.veltavo.plus.managesubscription.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import arrow.core.None
import arrow.core.Some
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.managesubscription.presentation.mappers.ManageSubscriptionMapper2
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState
import com.veltavo.plus.presentation.models.SubscriptionState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ManageSubscriptionViewModel2(
    private val dispatcherProvider: CoroutineDispatchers,
    private val subscriptionsUiModelMapper: ManageSubscriptionMapper2
) : ManageSubscriptionViewModel() {

    /**
     * Because StateFlow drops an emitted value equal to the current one, collectors see only
     * changes.
     */
    private val uiState = MutableStateFlow<SubscriptionViewState.DisplayState>(SubscriptionViewState.DisplayState.DisplayLoading)
    /**
     * With no replay, a PlanLoadedState emitted before anyone collects is lost.
     */
    private val events = MutableSharedFlow<SubscriptionViewState.PlanState>()
    /**
     * These getters hand back the mutable flows themselves, so callers can emit as well as
     * collect.
     */
    override fun getPlanState(): MutableSharedFlow<SubscriptionViewState.PlanState> = events
    override fun getPurchaseState(): MutableStateFlow<SubscriptionViewState.DisplayState> = uiState

    override fun refresh() {
        viewModelScope.launch(dispatcherProvider.main) {
            getPlanState().emit(SubscriptionViewState.PlanState.PlanLoadedState)
        }
    }

    override fun onSubscriptionSelected(event: SubscriptionState) {
        viewModelScope.launch(dispatcherProvider.main) {
            // A None result is dropped, so purchaseState keeps its last value; only a Some
            // updates it.
            when (val result = subscriptionsUiModelMapper.processAction(event)) {
                is None -> {}
                is Some -> getPurchaseState().emit(result.t)
            }
        }
    }
}
