/*
 * Shows or dismisses a play-next view for a video player. After attach(), it subscribes to the
 * player's state stream and its about-to-end stream. Each about-to-end emission either shows the
 * view, enabling its overlay and filling it with the next item's metadata and a countdown
 * fraction, or dismisses it. A per-playlist pending flag held in viewStatus stops the view from
 * reappearing after hide() or a countdown end, and dismissType keeps the first dismiss reason
 * until the player is released. Each outcome is published as a PlayNextEvent, and cleanUp()
 * disposes every subscription.
 */
package com.veltavo.playnext

import android.view.View
import androidx.lifecycle.LifecycleObserver
import com.veltavo.cast.playnext.PlayNextController as CastPlayNextHandler
import com.veltavo.di.KoinManager
import com.veltavo.di.PlayerDiQualifiers
import com.veltavo.overlay.OverlayEvent
import com.veltavo.overlay.OverlayInfo
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.presenter.PlaybackEventFilter
import com.veltavo.utils.listIfNoNulls
import com.veltavo.utils.ResourceHelper
import com.veltavo.utils.addTo
import com.veltavo.utils.lifecycle.LifecycleObserverRegistry
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.PinRestrictionConfig
import com.veltavo.videoplayer.PlayerStrings
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist
import org.koin.core.Koin
import org.koin.core.qualifier.TypeQualifier
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs

class PlayNextPresenter(
    private val viewStatus: PlayNextTracker,
    private val resourcesWrapper: ResourceHelper,
    private val castPlayNextHandler: CastPlayNextHandler,
    private val overlayResetEventPublisher: EventSubject<OverlayEvent.OverlayResetEvent>,
    val view: PlayNextController.PlayNextView,
    koinInstance: Koin = KoinManager.getKoin()
    ): PlayNextController {

    /**
     * Set only by attach(). Any method that reads it before attach() throws, except the
     * overlay-reset handler registered in pause(), which checks isInitialized first.
     */
    private lateinit var discoveryPlayer: VideoPlayerController
    /**
     * The scope is created when the presenter is constructed, and the members below are injected
     * from it lazily, on first access.
     */
    private val koinScope = koinInstance.createScope(
        scopeId = "playerSession",
        qualifier = PlayerDiQualifiers.playerScopeQualifier
    )
    /**
     * Looked up with a TypeQualifier on PlayNextEvent. Every Shown, ViewDismissed and
     * PlayNextClicked event goes out through it.
     */
    private val eventPublisher: EventSubject<PlayNextEvent> by koinScope.inject<EventSubject<PlayNextEvent>>(
        TypeQualifier(PlayNextEvent::class)
    )
    private val presenter: PlaybackEventFilter by koinScope.inject()
    private val lifecycleState: LifecycleObserverRegistry by koinScope.inject()
    private val extraOverlay: OverlayStateStore by koinScope.inject()
    /**
     * Looked up once on first use and then cached. It is -1 when no PLAY_NEXT overlay is
     * registered.
     */
    private val playNextOverlayIndex by lazy {
        extraOverlay.findOverlayIdByType(OverlayInfo.OverlayType.PLAY_NEXT) ?: -1
    }
    /**
     * dismissPlayNext replaces this only while it is OTHER, and only the Released subscription
     * sets OTHER again, so until then every dismissal reports the first reason. Example: hide()
     * records CLOSE_CLICK, and a later countdown end still emits CLOSE_CLICK.
     */
    private var dismissType: PlayNextEvent.DismissType = PlayNextEvent.DismissType.OTHER

    // Subscriptions, released in cleanUp()
    private val disposables = CompositeDisposable()

    /**
     * Any Buffering state forwards a close click to the view.
     */
    private fun subscribeBuffering() {
        discoveryPlayer.getPlayerStateObservable().filter { it is PlayerEvent2.Buffering }
            .subscribe { view.onCloseClicked() }
            .addTo(disposables)
    }

    private fun subscribeCountdown() {
        discoveryPlayer.getPlayerStateObservable().filter { it is PlayerEvent2.PlaybackEnd }
            .subscribe {
                // On PlaybackEnd the view is first told that next was clicked. Then
                // onCountdownEnded dismisses, unless the playlist is already pending.
                view.onNextClicked()
                onCountdownEnded()
            }.addTo(disposables)
    }

    private fun subscribeSessionStop() {
        discoveryPlayer.getPlayerStateObservable().filter { it is PlayerEvent2.Released }
            .subscribe {
                dismissType = PlayNextEvent.DismissType.OTHER
            }.addTo(disposables)
    }

    private fun subscribeVideoAboutToEnd() {
        // Only this stream is moved to the main thread. clearIfItemChanged is called with the
        // playlist before every decision.
        discoveryPlayer.aboutToEndVideo
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isVideoAboutToEnd ->
                viewStatus.clearIfItemChanged(discoveryPlayer.playlist)
                handleVideoAboutToEnd(isVideoAboutToEnd)
            }.addTo(disposables)
    }

    /**
     * Window length is the item's duration minus its about-to-end mark, or 30000 ms
     * when the item has no such mark. Example: duration 600000 and mark 570000 give a 30000 ms
     * window.
     */
    private fun updateProgress() {
        val videoAboutToEndTimeMs = discoveryPlayer.getCurrentItem()
            ?.metadata?.videoAboutToEndMs?.let { videoAboutToEndInMs ->
                discoveryPlayer.getDuration(false) - videoAboutToEndInMs
            } ?: DEFAULT_VIDEO_ABOUT_TO_END_MS
        val timeToEndInContentTimeMs = timeToEnd
        Logger.logMessage("timeToEndInContentTimeMs: $timeToEndInContentTimeMs " +
                "- videoAboutToEndTimeMs: $videoAboutToEndTimeMs")
        // Remaining share of the about-to-end window, in thousandths
        val fraction = (timeToEndInContentTimeMs * 1000 / videoAboutToEndTimeMs).toInt()

        // Example: 15000 ms left in a 30000 ms window gives 15000 * 1000 / 30000 = 500. The second
        // argument is the remaining time without its sign.
        view.setCountdown(
            fraction,
            abs(timeToEndInContentTimeMs)
        )
    }

    private fun updateNextItemInfo() {
        // A null item or null metadata leaves every next-item field on the view unchanged.
        val nextItem = discoveryPlayer.getItemAt(nextEpisodeIndex)
        nextItem?.metadata?.let { metadata ->
            val extraInformation = metadata.extraInformation.takeIf { it.isNotEmpty() }
            // as? Int turns a missing or non-Int entry into null. When listIfNoNulls returns null,
            // or the map is empty, the extra info is an empty string. Example: season 2 and
            // episode 5 are passed to the format in that order.
            val title = extraInformation?.let { info ->
                listIfNoNulls(
                    info["SEASON_NUMBER"] as? Int,
                    info["EPISODE_NUMBER"] as? Int
                ).let { seasonAndEpCount ->
                    if (seasonAndEpCount != null) {
                        val (seasonNumber, epNumber) = seasonAndEpCount
                        resourcesWrapper.getString(
                            PlayerStrings.season_episode_format,
                            seasonNumber,
                            epNumber
                        )
                    } else {
                        null
                    } ?: ""
                }
            } ?: ""
            view.setNextTitle(metadata.title)
            view.setNextSubtitle(metadata.subTitle)
            view.setNextExtraInfo(title)
            view.setNextThumbnail(metadata.thumbnailUrl)
        }
    }

    /**
     * Without cast, this is true only while the local player state is PlaybackResume. With cast
     * connected, the cast handler decides.
     */
    private val isPlayNextEnabled: Boolean
        get() = when (castPlayNextHandler.isCastConnected()) {
            false -> discoveryPlayer.getPlayerState() is PlayerEvent2.PlaybackResume
            true -> castPlayNextHandler.isPlayNextAvailable()
        }

    /**
     * Time left: the item's duration minus the content position, in ms.
     */
    private val timeToEnd: Long
        get() {
            // Holds getDuration(false). The position subtracted from it comes from
            // getCastPosition. Example: 600000 minus 585000 leaves 15000 ms.
            val playerPositionForApi = discoveryPlayer.getDuration(false)
            val position = presenter.getCastPosition()
            Logger.logMessage("getTimeToEndInContentTimeMs: $playerPositionForApi - $position")
            return playerPositionForApi - position
        }

    /**
     * Index of the item after the current one in the player playlist.
     */
    private val nextEpisodeIndex: Int
        get() = discoveryPlayer.getCurrentIndex() + 1

    private fun setOverlayVisibility(visible: Boolean) {
        // Sets the enable state for the PLAY_NEXT overlay index, which is -1 when no such overlay
        // exists.
        discoveryPlayer.overlayStateSubject.value = (
            OverlayEvent.OverlayStateEvent(
                index = playNextOverlayIndex,
                enable = visible
            )
        )
    }
    /**
     * The overlay is enabled and the view filled before show(), and the pending flag is cleared
     * before Shown is emitted.
     */
    private fun showPlayNext() {
        setOverlayVisibility(true)
        updateNextItemInfo()
        updateProgress()
        view.show()
        viewStatus.clearPendingFlag(discoveryPlayer.playlist)
        eventPublisher.emit(PlayNextEvent.Shown)
    }

    private fun dismissPlayNext(
        reason: PlayNextEvent.DismissType
    ) {
        // The overlay is disabled only when PLAY_NEXT is the current overlay, so a different
        // overlay is never turned off. The view is dismissed either way.
        if (extraOverlay.currentOverlay?.type == OverlayInfo.OverlayType.PLAY_NEXT) {
            setOverlayVisibility(false)
        }
        view.dismiss()
        if (dismissType == PlayNextEvent.DismissType.OTHER) {
            dismissType = reason
        }
        // Emits the recorded reason, which can differ from the reason argument.
        eventPublisher.emit(PlayNextEvent.ViewDismissed(dismissType))
    }

    private fun handleVideoAboutToEnd(videoAboutToEnd: Boolean) {
        // Pending takes priority: after hide() or a countdown end, the next about-to-end emission
        // dismisses with CLOSE_CLICK instead of showing the view again.
        if (viewStatus.isPlayNextPending(discoveryPlayer.playlist)) {
            dismissPlayNext(PlayNextEvent.DismissType.CLOSE_CLICK)
        } else if (videoAboutToEnd && isPlayNextEnabled) {
            // No next item or another overlay already showing ends play-next instead of
            // showing it.
            if (!discoveryPlayer.hasNext() || extraOverlay.shown) {
                dismissPlayNext(PlayNextEvent.DismissType.END_OF_PLAYLIST)
            } else {
                showPlayNext()
            }
        } else {
            // This branch runs when the video is not about to end or play-next is disabled. It
            // only emits an OTHER dismissal, leaving the view, the overlay and dismissType
            // untouched.
            eventPublisher.emit(PlayNextEvent.ViewDismissed(PlayNextEvent.DismissType.OTHER))
        }
    }

    private fun subscribeBufferEnd() {
        // PlaybackResume hides the countdown.
        discoveryPlayer.getPlayerStateObservable().filter { it is PlayerEvent2.PlaybackResume }
            .subscribe {
                view.hideCountdown()
            }.addTo(disposables)
    }

    /**
     * The cast throws ClassCastException for any other player type. Each call adds another full
     * set of subscriptions to disposables.
     */
    override fun <V> attach(player: V) where V : PlayerObservables, V : Playlist, V : PlaybackControl {
        with(player as VideoPlayerController) {
            discoveryPlayer = this
            subscribeSessionStop()
            subscribeCountdown()
            subscribeVideoAboutToEnd()
            subscribeBuffering()
            subscribeBufferEnd()
        }
    }

    override fun pause() {
        // The cast requires the view to implement LifecycleObserver. Every later overlay reset
        // disables the play-next overlay, once a player is attached.
        lifecycleState.addObserver(view as LifecycleObserver)
        overlayResetEventPublisher.observable
            .subscribe { if (::discoveryPlayer.isInitialized) setOverlayVisibility(false) }
            .addTo(disposables)
    }

    /**
     * Same pending guard as onCountdownEnded.
     */
    override fun resume() = onCountdownEnded()

    fun onCountdownEnded() {
        // Dismisses and then marks the playlist pending, so later calls do nothing until the flag
        // is cleared, as showPlayNext does.
        if (viewStatus.isPlayNextPending(discoveryPlayer.playlist).not()) {
            if (!discoveryPlayer.hasNext()) {
                // With no next item the reason is END_OF_PLAYLIST, otherwise COUNTDOWN_END, both
                // subject to the dismissType already recorded.
                dismissPlayNext(PlayNextEvent.DismissType.END_OF_PLAYLIST)
            } else {
                dismissPlayNext(PlayNextEvent.DismissType.COUNTDOWN_END)
            }
            viewStatus.markPending(discoveryPlayer.playlist)
        }
    }

    override fun setControlsVisible(view: View?, visible: Boolean) {
        // The alpha values are read as dimension resources, and a null view is ignored.
        view?.alpha =
            if (visible) resourcesWrapper.getDimension(PinRestrictionConfig.controls_visible_alpha)
            else resourcesWrapper.getDimension(PinRestrictionConfig.controls_hidden_alpha)
    }

    override fun hide() {
        // Besides dismissing, this cancels the cast play-next and turns off playlist autoplay. It
        // also marks the playlist pending, so the next about-to-end emission dismisses instead of
        // showing.
        dismissPlayNext(PlayNextEvent.DismissType.CLOSE_CLICK)
        castPlayNextHandler.cancelPlayNext()
        discoveryPlayer.playlist.autoPlay = false
        viewStatus.markPending(discoveryPlayer.playlist)
    }

    override fun reset() {
        // The click event carries the item that is current at click time. It is emitted before the
        // PLAY_NEXT_CLICK dismissal.
        castPlayNextHandler.requestPlayNext()
        discoveryPlayer.getCurrentItem()?.let {
            eventPublisher.emit(PlayNextEvent.PlayNextClicked(it))
        }
        dismissPlayNext(PlayNextEvent.DismissType.PLAY_NEXT_CLICK)
    }

    override fun cleanUp() {
        // clear() disposes every subscription but keeps the container usable, so attach() can
        // subscribe again afterwards.
        disposables.clear()
    }

    companion object {
        /**
         * Window length used when the current item has no about-to-end mark.
         */
        private const val DEFAULT_VIDEO_ABOUT_TO_END_MS = 30000L
    }
}
