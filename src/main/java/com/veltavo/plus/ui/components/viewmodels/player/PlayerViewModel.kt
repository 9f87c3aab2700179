/*
 * Stores the current ContentItem and turns each player action into a value on one of two shared
 * flows. Every emit method launches a coroutine in viewModelScope on the main dispatcher, so
 * non-suspending callers can still reach the suspending emit. Play maps to ShowAllPlans and load
 * maps to ShowSignUp, both carrying the stored item. Pause maps to Empty, stop maps to Loading,
 * and the player state is always Placeholder.
 */
package com.veltavo.plus.ui.components.viewmodels.player

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.player.PlayerInteractor
import com.veltavo.plus.ui.components.models.PlaceholderModel
import com.veltavo.plus.ui.components.models.ShowCallToAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PlayerViewModel(
    playerSubscriptionEvent: PlayerInteractor,
    private val dispatcherProvider: CoroutineDispatchers
) : BasePlayerViewModel(playerSubscriptionEvent) {

    /**
     * Stays null until setPlayerInfo is called, so play and load actions before that carry null.
     */
    private var playerInfo: ContentItem? = null

    private val playerStateFlow = MutableSharedFlow<PlaceholderModel>()
    private val controlsFlow = MutableSharedFlow<ShowCallToAction>()

    override fun setPlayerInfo(contentItem: ContentItem?) {
        playerInfo = contentItem
    }

    fun getPlayerInfo() = playerInfo

    /**
     * The flow is returned with its mutable type, so holders of it can emit as well as collect.
     */
    override fun getControlsFlow(): MutableSharedFlow<ShowCallToAction> = controlsFlow
    override fun getStateFlow(): MutableSharedFlow<PlaceholderModel> = playerStateFlow

    override fun emitPlayerState() {
        // With no replay, a Placeholder emitted before any collector subscribes is dropped.
        viewModelScope.launch(dispatcherProvider.main) {
            playerStateFlow.emit(PlaceholderModel.Placeholder)
        }
    }

    override fun emitPlayAction() {
        viewModelScope.launch(dispatcherProvider.main) {
            // playerInfo is read when the coroutine runs, not when the method is called.
            controlsFlow.emit(ShowCallToAction.ShowAllPlans(getPlayerInfo()))
        }
    }

    override fun emitPauseAction() {
        viewModelScope.launch(dispatcherProvider.main) {
            controlsFlow.emit(ShowCallToAction.Empty)
        }
    }

    override fun emitStopAction() {
        viewModelScope.launch(dispatcherProvider.main) {
            controlsFlow.emit(ShowCallToAction.Loading)
        }
    }

    override fun emitLoadAction() {
        viewModelScope.launch(dispatcherProvider.main) {
            controlsFlow.emit(ShowCallToAction.ShowSignUp(getPlayerInfo()))
        }
    }
}
