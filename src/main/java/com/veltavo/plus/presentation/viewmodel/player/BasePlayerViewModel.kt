/*
 * Forwards the PlayerInteractor calls prepare, submitEvent and getUpdates to an injected
 * PlayerInteractor, as the subscription base does, but on a plain ViewModel and with no abstract
 * playback members for subclasses to supply.
 */
package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.ViewModel

import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.model.PlanUpgradeError

import kotlinx.coroutines.flow.Flow

abstract class BasePlayerViewModel(
    private val playerSubscriptionEvent: PlayerInteractor
) : ViewModel(), PlayerInteractor {
    override suspend fun prepare() {
        playerSubscriptionEvent.prepare()
    }

    override fun submitEvent(userSubscription: SubscriptionState) {
        playerSubscriptionEvent.submitEvent(userSubscription)
    }

    override fun getUpdates(): Flow<PlanUpgradeError?> = playerSubscriptionEvent.updates
}
