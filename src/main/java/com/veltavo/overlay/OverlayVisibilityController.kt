/*
 * Decides whether a player action may run, based on the overlay currently held by the store. When
 * the overlay is absent or of an unlisted type, the decision rests on two flags, which are set
 * from the player's show and hide control events. Play-next and server-side ad overlays treat
 * their lists as block lists, while interactive ads allow only the actions in their list. The
 * event subscriptions start in the constructor, and release ends them.
 */
package com.veltavo.overlay

import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.playerview.controls.PlayerControlsDispatcher.PlayerAction
import com.veltavo.presenter.PlayerEvent
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.VideoPlayerController
import io.reactivex.disposables.CompositeDisposable

class OverlayVisibilityController(
    discoveryPlayer: VideoPlayerController,
    private val overlayRegistry: OverlayStateStore
) {

    /**
     * Actions blocked while the play-next overlay is current.
     */
    private val defaultActions: List<PlayerAction> = listOf(
        PlayerAction.PlayPauseAction,
        PlayerAction.TogglePlaybackAction,
        PlayerAction.PlaybackToggleAction,
        PlayerAction.FastForward(),
        PlayerAction.Rewind(),
        PlayerAction.Scrub(),
        PlayerAction.RestartAction,
    )

    /**
     * Seek and restart actions blocked during server-side ads, so playback toggles stay allowed
     * there.
     */
    private val adActions = listOf(
        PlayerAction.FastForward(),
        PlayerAction.Rewind(),
        PlayerAction.Scrub(),
        PlayerAction.RestartAction
    )

    /**
     * The only allow list, consulted for interactive ads.
     */
    private val allowedActions = listOf(
        PlayerAction.PlaybackToggleAction,
        PlayerAction.FastForward(),
        PlayerAction.Rewind(),
        PlayerAction.Scrub(),
        PlayerAction.RestartAction,
        PlayerAction.DismissAction,
        PlayerAction.CloseAction,
        PlayerAction.ResetAction,
        PlayerAction.NextAction

    )

    /**
     * Blocked only while controlsDisabled is true.
     */
    private val disabledControlsActions = listOf(
        PlayerAction.FastForward(),
        PlayerAction.Rewind(),
        PlayerAction.Scrub(),
        PlayerAction.RestartAction,
    )

    /**
     * Play and pause toggles, blocked once controlsDisabledOnHide has been set.
     */
    private val hiddenControlsActions = listOf(
        PlayerAction.PlayPauseAction,
        PlayerAction.TogglePlaybackAction,
        PlayerAction.PlaybackToggleAction,
    )

    /**
     * controlsDisabled is cleared when controls are shown. controlsDisabledOnHide is only ever set to
     * true and never cleared, so after the first hide event that restriction lasts for this controller's lifetime.
     */
    private var controlsDisabled = false
    private var controlsDisabledOnHide = false

    /**
     * Holds both subscriptions so that release can end them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * The flags start changing as soon as the controller is constructed, and they keep receiving
     * events until release is called.
     */
    init {
        discoveryPlayer.showControlsEvent
            .subscribe( ::onEnablePlayer )
            .addTo(disposables)

        discoveryPlayer.hideControlsEvent
            .subscribe( ::onHidePlayer )
            .addTo(disposables)
    }

    private fun onEnablePlayer(playerEvent: PlayerEvent.GenericEvent) {
        controlsDisabled = false
    }

    private fun onHidePlayer(playerEvent: PlayerEvent.GenericEvent) {
        controlsDisabledOnHide = true
    }

    /**
     * With a server-side ad overlay, Rewind() is refused and PlayPauseAction is allowed. With no
     * overlay and controlsDisabledOnHide set, PlayPauseAction is refused and Rewind() is allowed.
     * A null overlay also takes the else branch.
     */
    fun isActionAllowed(action: PlayerAction): Boolean {

        return when (overlayRegistry.currentOverlay?.type) {
            OverlayInfo.OverlayType.PLAY_NEXT -> isAllowedByDefault(action)
            OverlayInfo.OverlayType.SERVER_SIDE_AD,
            OverlayInfo.OverlayType.SERVER_SIDE_AD_CAST -> isAllowedForAdOverlay(action)
            OverlayInfo.OverlayType.INTERACTIVE_AD -> isAllowedForAnyOverlay(action)
            else -> isAllowedByControlsState(action)
        }
    }

    /**
     * Matching compares classes only, so constructor arguments of actions such as
     * FastForwardAction() play no part; an action passes only when its class matches an entry.
     */
    private fun isAllowedForAnyOverlay(action: PlayerAction) = allowedActions.any { action::class == it::class }

    /**
     * An action is refused when a flag is true and the action's class appears in that flag's list.
     * With both flags false, every action passes.
     */
    private fun isAllowedByControlsState(action: PlayerAction): Boolean {
        val isPlayerDisabled = controlsDisabled && disabledControlsActions.any { action::class == it::class }
        val isPlayerHidden = controlsDisabledOnHide && hiddenControlsActions.any { action::class == it::class }
        return !isPlayerDisabled && !isPlayerHidden
    }

    /**
     * Both checks use none, so these lists block actions: an action passes only when its class
     * matches no entry.
     */
    private fun isAllowedByDefault(action: PlayerAction) = defaultActions.none { action::class == it::class }
    private fun isAllowedForAdOverlay(action: PlayerAction) = adActions.none { action::class == it::class }

    fun release() {
        // clear disposes both subscriptions but, unlike dispose, leaves the container able to take
        // new ones.
        disposables.clear()
    }
}
