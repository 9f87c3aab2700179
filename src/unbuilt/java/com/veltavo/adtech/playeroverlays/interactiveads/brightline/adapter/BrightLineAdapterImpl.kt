/*
 * Bridges the ad core and its web view to the player's ad stream. On construction it starts the
 * core or takes it over, retrying a failed start, and only after the start succeeds does it
 * subscribe to presenter events. Those events drive the core (idle, load a creative into a view,
 * present the overlay), while the core's callbacks become AdEvents on adEvents, which the
 * presenter reads. Each ShowAd sets creative and adMetaData, and later callbacks read them back,
 * so a callback that arrives before any ShowAd finds them null. release ends the subscriptions and
 * detaches the listeners.
 */
package com.veltavo.adtech.playeroverlays.interactiveads.brightline.adapter

import android.content.Context
import android.os.Build
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.models.brightline.BrightLineException
import com.veltavo.adtech.playeroverlays.PlayerOverlays
import com.veltavo.adtech.playeroverlays.eventstream.models.EventStreamClickData
import com.veltavo.adtech.playeroverlays.interactiveads.InteractiveAdsOverlayView
import com.veltavo.adtech.playeroverlays.interactiveads.brightline.presenter.BrightLinePresenter.BrightLinePresenterEvent
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.common.ads.event.AdEvent
import io.reactivex.disposables.b
import io.reactivex.subjects.c
import java.lang.ref.WeakReference
import kotlin.system.measureTimeMillis
import timber.log.Timber

/**
 * blCore and blWebView default to the shared managers, and measureTime defaults to
 * measureTimeMillis, so a caller can supply its own timer for the load-time check.
 */
internal class BrightLineAdapterImpl(
    private val appContext: Context,
    private val eventStreamAdapter: BrightlineEventListener,
    private val blCore: com.brightline.blsdk.BLCore.a = com.brightline.blsdk.BLCore.a.sharedManager(),
    private val blWebView: com.brightline.blsdk.UI.a = com.brightline.blsdk.UI.a.sharedManager(),
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.create(),
    private val measureTime: (() -> Unit) -> Long = ::measureTimeMillis
) : BrightlineAdapter {

    /**
     * Set once the core reports a successful start or is found already set up; once it is true,
     * initCore only re-points the core's listener.
     */
    private var initialized = false
    /**
     * Counts the calls to the core's start method; onInitResult compares it with
     * MAX_INIT_ATTEMPT_COUNT.
     */
    private var initAttempts = 0
    /**
     * True between the microsite-open and microsite-close callbacks, and sent with each
     * OnScreenRotation event.
     */
    private var micrositeOpen = false

    // BrightLine fields
    private var creative: String? = null
    /**
     * Kept so the listener added on API 28 and later can be removed again.
     */
    private var unHandledKeyListener: UnhandledKeyEventListener? = null
    /**
     * Metadata of the latest ShowAd, read by the selector-completed and ad-unavailable callbacks.
     */
    private var adMetaData: BrightLinePresenterEvent.ShowAd.AdMetaData? = null

    private val disposables = b()

    /**
     * Presenter events are handled only after subscribeToPresenterEvents runs, which needs a
     * started core.
     */
    private val presenterEvents =
        c.create<BrightLinePresenterEvent>()
    override fun getPresenterEventsSubject(): c<BrightLinePresenterEvent> =
        presenterEvents

    /**
     * The presenter shows or hides its spinner on some of these events and passes every one of
     * them to the player.
     */
    private val adEvents = c.create<AdEvent>()
    override fun getAdEventsSubject(): c<AdEvent> = adEvents

    private fun initCore() {
        // Starts the core only when this adapter hasn't started it and the core holds no listener.
        // The core gets weak references, so the coreListener field is what keeps the listener
        // reachable.
        if (!initialized && blCore.a_4 == null) {
            ++initAttempts
            blCore.m(
                if (PlayerOverlays.getInstance()?.isOverlayEnabled == true) BLCORE_URL_WITH_OVERLAY else BLCORE_URL_WITHOUT_OVERLAY,
                BLCORE_EVENTS_URL,
                WeakReference(coreListener),
                WeakReference(appContext)
            )
        } else {
            // Core is already set up: just point its listener at this adapter
            initialized = true
            // Clearing and then setting swaps in this adapter's listener, so the core's callbacks
            // come here.
            blCore.a_4 = null
            blCore.a_4 = WeakReference(coreListener)
            subscribeToPresenterEvents()
        }
    }

    private val coreListener = object : com.brightline.blsdk.BLCore.c {
        override fun a() {
            Timber.d("BLCore BLSelectorCompleted")
            // Emits AdSelectorCompleted with the slot end time whenever a ShowAd has stored
            // metadata; the presenter hides its spinner on it.
            adMetaData?.also {
                emitShowAd()
            }
            blCore.l()
        }

        override fun b(eventName: String?) {
            creative?.also {
                // Only event names that begin with the conversion-email prefix are forwarded as
                // clicks, together with the stored creative; other names and a null creative are
                // only logged.
                if (eventName?.startsWith(BLCORE_CUSTOM_EVENT_EMAIL_PATTERN) == true) {
                    eventStreamAdapter.onClicked(
                        EventStreamClickData(
                            creative = it,
                            listener = eventName
                        )
                    )
                } else {
                    Timber.d("BLRaiseEvent: event is not email template id")
                }
            } ?: Timber.d("BLRaiseEvent: creative is null")
        }

        override fun c() {
            // AdSkipped makes the presenter show its spinner.
            adEvents.onNext(AdEvent.AdSkipped)
            Timber.d("BLCore BLSelectorOpen")
        }

        override fun d(
            errorCode: String?,
            errorPayload: String?
        ) {
            Timber.d("BLCore Failed to initialized $errorCode $errorPayload")
            // A failed start goes to the retry logic in onInitResult.
            this@BrightLineAdapterImpl.onInitResult(false)
        }

        override fun e() {
            Timber.d("BLCore is Destroyed")
            // The ad ends and the web view loses its key listeners.
            adEvents.onNext(AdEvent.AdEnded)
            detachWebViewListeners()
        }

        override fun f(payload: String?) {
            Timber.d("BLCore is initialized $payload")
            this@BrightLineAdapterImpl.onInitResult(true)
        }

        override fun g() {
            Timber.d("BLCore BLAdRequested")
        }

        override fun h() {
            Timber.d("BLCore BLManifestUnavailable")
            emitError("Failed! BraneLio Manifest Unavailable")
        }

        override fun i() {
            Timber.d("BLCore BLManfiestRequested")
        }

        override fun j(errorText: String?) {
            Timber.d("BLCore BLWebViewError $errorText")
        }

        override fun k() {
            Timber.d("BLCore BLAdUnavailable")
            // A selector ad still gets AdSelectorCompleted first, so the spinner it raised is
            // hidden; after that, every ad gets a load error.
            adMetaData?.let {
                if (it.isSelector) {
                    emitShowAd()
                }
            }
            emitError("Failed! BraneLio Ad Unavailable")
        }

        override fun l() {
            Timber.d("BLCore BLMicrositeDidOpen")
            // While the microsite is open, the ad is reported paused and the web view takes key
            // listeners; o() clears the flag and resumes the ad.
            micrositeOpen = true
            adEvents.onNext(AdEvent.AdPaused)
            attachWebViewListeners()
        }

        override fun m() {
            Timber.d("BLCore BLOverlayDidOpen")
        }

        override fun n() {
            Timber.d("BLCore BLOverlayDidClose")
        }

        override fun o() {
            Timber.d("BLCore BLMicrositeDidClose")
            micrositeOpen = false
            adEvents.onNext(AdEvent.AdResumed)
        }

        override fun p() {
            Timber.d("BLCore BLManifestLoaded")
        }

        override fun q() {
            Timber.d("BLCore is BLAdLoaded")
            adEvents.onNext(AdEvent.AdStarted)
        }

        private fun emitShowAd() {
            // Both callers check that adMetaData is non-null before calling this.
            adEvents.onNext(AdEvent.AdSelectorCompleted(adMetaData!!.adSlotEndTimeInStreamMs))
        }
    }

    /**
     * Kotlin runs initializers and init blocks in source order, so this block sits after
     * coreListener, presenterEvents and disposables; placed above them, initCore would get unset
     * fields.
     */
    init {
        initCore()
    }

    /**
     * Success subscribes to presenter events. Failure retries while initAttempts is below 3:
     * attempts 1 and 2 fail and retry, and attempt 3 fails and emits a load error.
     */
    private fun onInitResult(wasSuccessful: Boolean) {
        if (wasSuccessful) {
            initialized = true
            subscribeToPresenterEvents()
        } else {
            if (initAttempts < MAX_INIT_ATTEMPT_COUNT) {
                // The failed attempt may have left this adapter's listener on the core.
                blCore.a_4 = null
                initCore()
            } else {
                Timber.d("Max limit reached to init BLCore")
                emitError("Failed to Initialize the BLCore")
            }
        }
    }

    private fun subscribeToPresenterEvents() {
        // Events are handled on the computation scheduler; errors are only logged.
        presenterEvents
            .observeOn(schedulerProvider.computation())
            .subscribe(
                { handlePresenterEvent(it) },
                { logPresenterError(it) }
            )
            .addTo(disposables)
    }

    private fun logPresenterError(e: Throwable) {
        Timber.d("Error on onModuleToAdapterEvents  $e")
    }

    private fun handlePresenterEvent(event: BrightLinePresenterEvent) {
        // ShowAd stores creative and metadata before the core is called with the view, so the
        // callbacks during loading can read them. That call is timed and passed to reportLoadTime.
        when (event) {
            is BrightLinePresenterEvent.Idle -> {
                blCore.l()
            }
            is BrightLinePresenterEvent.ShowAd -> {
                creative = event.creative
                handleShowAd(event)
                val loadTime = measureTime {
                    blCore.q(
                        WeakReference(event.view),
                        ConfigValidator(
                            vendorApiKey = event.provider,
                            endpointUrl = ConfigValidator.EndpointUrlMissingMessage(creative = event.creative)
                        ).toJson()
                    )
                }
                reportLoadTime(loadTime)
            }
            is BrightLinePresenterEvent.PlayerStateChange -> {
                presentOverlay(event.view)
            }
        }
    }

    private fun handleShowAd(event: BrightLinePresenterEvent.ShowAd) {
        adMetaData = event.adMetaData
        if (adMetaData?.isSelector == true) {
            adEvents.onNext(AdEvent.AdSkipped)
        }
    }

    private fun reportLoadTime(loadTime: Long) {
        // Only a load that takes over 500 ms is reported: 620 ms emits an AdError carrying a
        // load-time error, while 500 ms emits nothing.
        if (loadTime > BRIGHTLINE_MAX_LOAD_TIME) {
            adEvents.onNext(
                AdEvent.AdError(
                    BrightLineException.BrightLineLoadTimeError(Throwable("Time in milliseconds $loadTime"))
                )
            )
            Timber.d("BraneLio ad load time in milliseconds $loadTime")
        }
    }

    private fun presentOverlay(view: InteractiveAdsOverlayView) {
        // The core is called with the view when either check on b_5 holds or the current ad is a
        // selector; the emitted event carries whether the microsite is open.
        when {
            (blCore.b_5.b() || blCore.b_5.a()) ||
                (adMetaData != null && adMetaData!!.isSelector) -> {
                blCore.r(WeakReference(view))
                adEvents.onNext(AdEvent.OnScreenRotation(micrositeOpen))
            }
        }
    }

    private fun attachWebViewListeners() {
        blWebView.a()?.setOnKeyListener(
            BackKeyListener(adEvents, blCore)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Removing the previous unhandled-key listener first keeps repeated microsite opens
            // from stacking listeners.
            unHandledKeyListener?.let { blWebView.a()?.removeOnUnhandledKeyEventListener(it) }
            unHandledKeyListener = UnhandledKeyEventListener(adEvents, blCore)
            blWebView.a()?.addOnUnhandledKeyEventListener(unHandledKeyListener!!)
        }
    }

    /**
     * Undoes attachWebViewListeners. Clearing the reference lets the next attach start fresh.
     */
    private fun detachWebViewListeners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            blWebView.a()?.also {
                unHandledKeyListener?.let { listener ->
                    it.removeOnUnhandledKeyEventListener(listener)
                }
            }
            unHandledKeyListener = null
        }
        blWebView.a()?.setOnKeyListener(null)
    }

    /**
     * Ends the presenter-event subscriptions, takes this adapter's listener off the core and
     * removes the web view's key listeners.
     */
    override fun release() {
        disposables.dispose()
        blCore.a_4 = null
        detachWebViewListeners()
    }

    /**
     * Core failures reach the presenter as an AdLoadError that wraps a BrightLineAdLoadError.
     */
    private fun emitError(errorMsg: String) {
        adEvents.onNext(
            AdEvent.AdLoadError(
                BrightLineException.BrightLineAdLoadError(Throwable(errorMsg))
            )
        )
    }

    companion object {
        private const val MAX_INIT_ATTEMPT_COUNT = 3
        private const val BRIGHTLINE_MAX_LOAD_TIME = 500L
        private const val BLCORE_CUSTOM_EVENT_EMAIL_PATTERN = "blConversionEmail"
        private const val BLCORE_URL_WITH_OVERLAY = "https://services.branelio.tv/api/v2/config/1018"
        private const val BLCORE_URL_WITHOUT_OVERLAY = "https://services.branelio.tv/api/v2/config/1024"
        private const val BLCORE_EVENTS_URL = "https://events.branelio.tv/track"
    }
}
