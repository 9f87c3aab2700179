package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.model.PlayerAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Emits a dismiss action for the player CTA as soon as it is created.
 */
class PlayerCtaEventsViewModel(private val dispatcherProvider: CoroutineDispatchers) :
    PlayerViewModelBase() {
    /**
     * No replay; the Dismiss emission waits for the first subscriber instead.
     */
    val ctaEvents = MutableSharedFlow<PlayerAction>()

    init {
        // Wait until a subscriber is present before emitting, so Dismiss is delivered to the first
        // collector rather than dropped.
        viewModelScope.launch(dispatcherProvider.main) {
            ctaEvents.subscriptionCount.first { it > 0 }
            ctaEvents.emit(PlayerAction.Dismiss)
        }
    }
}
