package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.model.PlayerAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Emits a dismiss action for the player CTA as soon as it is created.
 */
class PlayerCtaEventsViewModel(private val dispatcherProvider: CoroutineDispatchers) :
    PlayerViewModelBase() {
    /**
     * No replay, so a subscriber that starts after init misses the Dismiss emission.
     */
    val ctaEvents = MutableSharedFlow<PlayerAction>()

    init {
        // emit suspends until a subscriber is present, so Dismiss is delivered to the first
        // collector rather than dropped.
        viewModelScope.launch(dispatcherProvider.main) {
            ctaEvents.emit(PlayerAction.Dismiss)
        }
    }
}
