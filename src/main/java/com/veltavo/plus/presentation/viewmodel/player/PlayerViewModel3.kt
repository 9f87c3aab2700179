/*
 * Player overlay view model that turns a shown channel or episode into LoadAction values and
 * fetches that item again whenever sign-in or in-app purchase status reports success. showVideo
 * and showEpisode emit the passed item at once, store a reload lambda for its id, and start the
 * identity subscriptions on first use. A success runs the latest stored reload, which collects the
 * use case's flow through ChannelCollector or VideoCollector back into the overlay state.
 */
package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.domain.usecases.GetContentUseCase
import com.veltavo.plus.domain.usecases.GetDataUseCase
import com.veltavo.plus.gi.common.usecases.GiStatusFlowUseCase
import com.veltavo.plus.gi.common.usecases.GiStatusStreamUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.model.LoadAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PlayerViewModel3(
    private val getChannelByIdUseCase: GetDataUseCase,
    private val getVideoByIdUseCase: GetContentUseCase,
    private val observeGlobalIdentityInAppPurchase: GiStatusFlowUseCase,
    private val observeGlobalIdentitySignIn: GiStatusStreamUseCase,
    private val dispatcherProvider: CoroutineDispatchers
) : PlayerOverlayViewModel() {

    /**
     * With no replay and no buffer, emit suspends until current subscribers take the action, and
     * an action emitted while nothing subscribes is dropped.
     */
    private val viewStateFlow = MutableSharedFlow<LoadAction>()
    override fun getOverlayState(): MutableSharedFlow<LoadAction> = viewStateFlow

    /**
     * Reload for the most recently shown item; replaced on each show call, and null when that item
     * has no id, so a later success then does nothing.
     */
    private var identityReload: (() -> Unit)? = null
    private var identitySubscribed = false
    private var reloadJob: Job? = null

    private fun subscribeIdentityReload() {
        // Each onIdentityChanged call launches two new collectors, so this guard keeps them to one
        // pair per view model.
        if (identitySubscribed) return
        identitySubscribed = true
        // The field is read when a success arrives, so switching from a channel to an episode
        // changes which item reloads without subscribing again.
        onIdentityChanged { identityReload?.invoke() }
    }

    private fun loadChannel(channelId: String) {
        // Cancelling first keeps one fetch alive, shared with loadVideo, so an older fetch cannot
        // emit after a newer one starts.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch(dispatcherProvider.main) {
            getChannelByIdUseCase.invoke(channelId).collect(ChannelCollector(this@PlayerViewModel3))
        }
    }

    private fun loadVideo(videoId: String) {
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch(dispatcherProvider.main) {
            getVideoByIdUseCase.invoke(videoId).collect(VideoCollector(this@PlayerViewModel3))
        }
    }

    // Runs the given action whenever a sign-in or an in-app purchase succeeds.
    fun onIdentityChanged(function: () -> Unit) {
        // The two collectors run independently, so success on both flows runs the function twice.
        onSignInSucceeded { function.invoke() }
        onInAppPurchaseSucceeded { function.invoke() }
    }

    fun onInAppPurchaseSucceeded(function: () -> Unit) {
        viewModelScope.launch(dispatcherProvider.main) {
            // The launched job is not kept, so this collection lasts as long as viewModelScope.
            observeGlobalIdentityInAppPurchase.invoke().collect(PurchaseSucceededCollector(function))
        }
    }

    fun onSignInSucceeded(function: () -> Unit) {
        viewModelScope.launch(dispatcherProvider.main) {
            observeGlobalIdentitySignIn.invoke().collect(SignInSucceededCollector(function))
        }
    }

    override fun showVideo(channel: Channel) {
        viewModelScope.launch(dispatcherProvider.main) {
            overlayState.emit(LoadAction.LoadChannel(channel))
        }

        // The id is captured when showVideo runs; a channel with a null id leaves no reload.
        identityReload = channel.id?.let { { loadChannel(it) } }
        subscribeIdentityReload()
    }

    override fun showEpisode(video: Video) {
        viewModelScope.launch(dispatcherProvider.main) {
            overlayState.emit(LoadAction.LoadVideo(video))
        }

        identityReload = video.id?.let { { loadVideo(it) } }
        subscribeIdentityReload()
    }
}
