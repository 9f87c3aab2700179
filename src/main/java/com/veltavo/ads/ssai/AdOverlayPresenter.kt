/*
 * Drives the ad overlay's countdown and learn-more state from AdOverlayEvent values and pushes the
 * results back to the SsaiListener view. The view forwards overlay events to attach, its
 * visibility changes to setPosition and lifecycle stops to onStop. A one-second Rx interval held
 * in disposables refreshes the countdown text on the main thread, but only while countingDown is
 * true, and countingDown follows the visibility that setPosition receives. bindPlayer must run
 * before any tick that reaches updateCountdown, because that method reads the lateinit player.
 */
package com.veltavo.ads.ssai

import com.veltavo.di.PlayerDiQualifiers

import android.view.View
import androidx.lifecycle.LifecycleObserver
import com.veltavo.ads.ssai.SsaiController.SsaiListener
import com.veltavo.common.datetime.DurationFormatter
import com.veltavo.common.isNotNullOrEmpty
import com.veltavo.di.KoinManager
import com.veltavo.di.KoinProvider
import com.veltavo.overlay.OverlayEvent
import com.veltavo.utils.addTo
import com.veltavo.utils.lifecycle.AppLifecycle
import com.veltavo.utils.lifecycle.LifecycleObserverRegistry
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.common.core.PlaybackControl
import org.koin.core.Koin
import org.koin.core.component.inject
import org.koin.core.qualifier.TypeQualifier
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

internal class AdOverlayPresenter(
    private val view: SsaiListener,
    override val koinInstance: Koin = KoinManager.getKoin()
) : SsaiController, KoinProvider {
    /**
     * Reading this before bindPlayer throws UninitializedPropertyAccessException, which would
     * happen in updateCountdown once countingDown is true.
     */
    private lateinit var player: PlaybackControl
    /**
     * Gates countdown updates: it is set only when setPosition receives VISIBLE and is cleared on
     * INVISIBLE or GONE.
     */
    private var countingDown = false
    private val disposables = CompositeDisposable()

    /**
     * Resolved lazily from the shared "playerSession" scope and qualified by the idle event type;
     * pause emits through it.
     */
    private val playerEventPublisher: EventSubject<OverlayEvent.OverlayIdleEvent> by getKoin()
        .getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
        .inject<EventSubject<OverlayEvent.OverlayIdleEvent>>(TypeQualifier(OverlayEvent.OverlayIdleEvent::class))

    private val lifecycleHelper: AppLifecycle by inject<AppLifecycle>()

    private val lifecycleObserver: LifecycleObserverRegistry by getKoin()
        .getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
        .inject<LifecycleObserverRegistry>()

    override fun start() {
        // The view is cast to LifecycleObserver, so a listener that does not also implement that
        // interface throws ClassCastException here.
        lifecycleObserver.addObserver(view as LifecycleObserver)
    }

    override fun attach(e: AdOverlayEvent?) {
        when (e) {
            is AdOverlayEvent.AdStartOverlayData -> e.adEndTimeMs?.let {
                initCountDown(it)
                initLearnMore(e.clickThroughUrl)
            }
            is AdOverlayEvent.AdHideEvent -> view.onSkipAvailable()
            else -> Unit
        }
    }

    override fun cleanUp() {
        disposables.clear()
    }

    override fun pause() {
        playerEventPublisher.emit(OverlayEvent.OverlayIdleEvent)
    }

    override fun setPosition(position: Int) {
        // The visibility constant is echoed to the view before the state changes. INVISIBLE keeps
        // the interval running with updates skipped, while GONE also disposes it, so counting
        // resumes only after a new ad start.
        view.onCountdownTick(position)
        when (position) {
            View.VISIBLE -> countingDown = true
            View.INVISIBLE -> countingDown = false
            View.GONE -> {
                countingDown = false
                cleanUp()
            }
        }
    }

    override fun bindPlayer(player: PlaybackControl) {
        this.player = player
    }

    private fun initLearnMore(clickThroughUrl: String?) {
        view.setLearnMoreTextVisibility(clickThroughUrl.isNotNullOrEmpty())
    }

    private fun initCountDown(adEndTimeMs: Long) {
        // startWith(1L) gives an immediate first update instead of waiting one period. Each new ad
        // start replaces any earlier interval.
        disposables.clear()
        Observable.interval(COUNTDOWN_PERIOD, TimeUnit.SECONDS)
            .startWith(1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateCountdown(adEndTimeMs) }
            .addTo(disposables)
    }

    private fun updateCountdown(adEndTimeMs: Long) {
        if (!countingDown) return

        // The value stops at zero once playback passes the end time, e.g. end 30000,
        // position 31000 gives 0.
        val timeLeft = (adEndTimeMs - player.getCurrentPosition()).coerceAtLeast(0L)
        val formatDurationSeconds = DurationFormatter.formatDuration(timeLeft)
        view.setCountDownText(formatDurationSeconds)
    }

    override fun onStop() {
        // Clears the interval only when the app is in the background; a stop while in the
        // foreground leaves the countdown subscribed.
        if (lifecycleHelper.isInBackground) {
            cleanUp()
        }
    }

    companion object {
        private const val COUNTDOWN_PERIOD = 1L
    }
}
