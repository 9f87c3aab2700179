package com.veltavo.plus.managesubscription.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.managesubscription.presentation.mappers.ManageSubscriptionMapper2
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState
import com.veltavo.plus.presentation.models.SubscriptionState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ManageSubscriptionViewModel2(
    private val dispatcherProvider: CoroutineDispatchers,
    private val subscriptionsUiModelMapper: ManageSubscriptionMapper2
) : ManageSubscriptionViewModel() {

    /**
     * Starts in the loading state, so collectors see loading until a selection maps successfully.
     */
    private val uiState = MutableStateFlow<SubscriptionViewState.DisplayState>(SubscriptionViewState.DisplayState.DisplayLoading)
    /**
     * There is no replay, so a refresh emitted before anything collects is lost.
     */
    private val events = MutableSharedFlow<SubscriptionViewState.PlanState>()
    override val planState: MutableSharedFlow<SubscriptionViewState.PlanState>
        get() = events
    override val purchaseState: MutableStateFlow<SubscriptionViewState.DisplayState>
        get() = uiState

    override fun refresh() {
        viewModelScope.launch(dispatcherProvider.main) {
            planState.emit(SubscriptionViewState.PlanState.PlanLoadedState)
        }
    }

    override fun onSubscriptionSelected(event: SubscriptionState) {
        viewModelScope.launch(dispatcherProvider.main) {
            // A Left result is dropped, so purchaseState keeps its last value; only a Right
            // updates it.
            when (val result = subscriptionsUiModelMapper.processAction(event)) {
                is Either.Left -> {}
                is Either.Right -> purchaseState.emit(result.value)
            }
        }
    }
}
