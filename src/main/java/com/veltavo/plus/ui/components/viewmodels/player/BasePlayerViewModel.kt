/*
 * Declares the abstract contract for player view models. It forwards every PlayerInteractor member
 * to the interactor passed in, and subclasses supply the player info, two output flows and five
 * emit actions.
 */
package com.veltavo.plus.ui.components.viewmodels.player

import androidx.lifecycle.ViewModel
import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.model.PlanUpgradeError
import com.veltavo.plus.presentation.viewmodel.player.PlayerInteractor
import com.veltavo.plus.ui.components.models.PlaceholderModel
import com.veltavo.plus.ui.components.models.ShowCallToAction
import kotlinx.coroutines.flow.Flow

/**
 * The class implements PlayerInteractor itself, so callers can use the view model in place of the
 * wrapped interactor.
 */
abstract class BasePlayerViewModel(private val playerSubscriptionEvent: PlayerInteractor) : ViewModel(), PlayerInteractor {

    abstract fun setPlayerInfo(contentItem: ContentItem?)
    /**
     * Suspends for as long as the wrapped interactor's prepare does.
     */
    override suspend fun prepare() = playerSubscriptionEvent.prepare()
    override fun submitEvent(userSubscription: SubscriptionState) = playerSubscriptionEvent.submitEvent(userSubscription)
    override fun getUpdates(): Flow<PlanUpgradeError> = playerSubscriptionEvent.getUpdates()

    abstract fun getControlsFlow(): Flow<ShowCallToAction>
    abstract fun getStateFlow(): Flow<PlaceholderModel>

    /**
     * The emit methods do not suspend, so callers on any thread can trigger an output.
     */
    abstract fun emitPlayerState()
    abstract fun emitPlayAction()
    abstract fun emitPauseAction()
    abstract fun emitStopAction()
    abstract fun emitLoadAction()
}
