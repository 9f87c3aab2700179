/*
 * Runs an Open Measurement session for linear video ads on top of the OMID library. endSession
 * activates the library on the main thread and loads the measurement script, trying the remote
 * source first and then the bundled resource. initialize later builds a session from that script
 * and the ad's verifications, registers the ad container and its visible friendly obstructions,
 * and sends the loaded, start and impression events. Each signal method forwards one media event,
 * and two of them then end the session through releaseSession.
 */
package com.veltavo.adtech.openmeasurement.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.core.models.ObstructingView
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.openmeasurement.module.OmidScriptLoader
import com.veltavo.adtech.openmeasurement.module.OmidSession
import com.iab.omid.library.discovery2.Omid
import com.iab.omid.library.discovery2.adsession.AdEvents
import com.iab.omid.library.discovery2.adsession.AdSession
import com.iab.omid.library.discovery2.adsession.AdSessionConfiguration
import com.iab.omid.library.discovery2.adsession.AdSessionContext
import com.iab.omid.library.discovery2.adsession.CreativeType
import com.iab.omid.library.discovery2.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.discovery2.adsession.ImpressionType
import com.iab.omid.library.discovery2.adsession.Owner
import com.iab.omid.library.discovery2.adsession.Partner
import com.iab.omid.library.discovery2.adsession.VerificationScriptResource
import com.iab.omid.library.discovery2.adsession.media.InteractionType
import com.iab.omid.library.discovery2.adsession.media.MediaEvents
import com.iab.omid.library.discovery2.adsession.media.PlayerState
import com.iab.omid.library.discovery2.adsession.media.Position
import com.iab.omid.library.discovery2.adsession.media.VastProperties
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.net.URL
import timber.log.Timber

/**
 * Builds the media events handle for a new session; by default it is the library's MediaEvents
 * factory.
 */
internal typealias CreateMediaEventsFunction = (AdSession) -> MediaEvents

internal class OmidAdSessionManager(
    private val context: Context,
    private val playerViewProvider: OmidAdContainerProvider,
    private val openMeasurementRepository: OmidScriptLoader,
    private val isDebug: Boolean,
    private val mediaEventProvider: CreateMediaEventsFunction = MediaEvents::createMediaEvents
) : OmidSession {

    /**
     * Set once the remote or bundled load succeeds; while it is null, initialize builds no
     * session.
     */
    private var omidJsSource: String? = null
    private var adSession: AdSession? = null
    private var adEvents: AdEvents? = null
    private var mediaEvents: MediaEvents? = null
    /**
     * Views to declare as friendly obstructions, looked up by id inside the ad container when a
     * session starts; if this is null or set after the start, none are added.
     */
    private var obstructions: List<ObstructingView>? = null

    // Volume reported with the start and volume change events
    private val videoVolume: Float = 1f

    /**
     * Holds the script load subscription; once release has disposed it, a load added here later is
     * disposed at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private fun activateOmid() {
        Omid.activate(context)
    }

    override fun endSession() {
        // Activation is posted to the main looper, so it runs after this call returns; an
        // initialize call made before it runs sees Omid inactive and does nothing.
        Handler(Looper.getMainLooper()).post {
            activateOmid()
        }
        val url = if (isDebug) {
            "https://dev-cdn.example/omsdk-v1.js"
        } else {
            "https://prod-cdn.example/omsdk-v1.js"
        }

        // A remote failure switches to the bundled script; if that also fails, the error is only
        // logged and omidJsSource stays null.
        openMeasurementRepository.getOmidJs(url)
            .onErrorResumeNext(::fallbackToLocalScript)
            .subscribe(::onScriptLoaded, ::onScriptLoadError)
            .addTo(disposables)
    }

    private fun fallbackToLocalScript(throwable: Throwable): Single<String> {
        Timber.d("Failed to load remote OM SDK JS library. Fallback to load from local file.")
        return OmSdkScriptLoader.loadOmidScript(context)
    }

    private fun onScriptLoaded(script: String) {
        omidJsSource = script
    }

    private fun onScriptLoadError(throwable: Throwable) {
        Timber.d("Failed to load OM SDK JS library")
    }

    private fun sendLoadedEvent(position: Position) {
        // Marks the ad as non-skippable and autoplaying at the given break position.
        val vastProperties: VastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(true, position)
        adEvents?.loaded(vastProperties)
    }

    /**
     * Obstructions are removed before finish, and both handles are cleared so later signals are
     * dropped by their null checks; adEvents is left set.
     */
    fun releaseSession() {
        adSession?.removeAllFriendlyObstructions()
        adSession?.finish()
        adSession = null
        mediaEvents = null
    }

    private fun createAdSession2(
        jsSource: String,
        verifications: List<LinearAd.Verification>
    ): AdSession {
        // A video creative with a viewable impression, with native code owning both the
        // impressions and the media events.
        val builder: AdSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
            CreativeType.VIDEO,
            ImpressionType.VIEWABLE,
            Owner.NATIVE,
            Owner.NATIVE,
            false
        )

        val resourceList = buildVerificationResources(verifications)

        // No content URL or custom reference data is passed.
        val adSessionContext: AdSessionContext = AdSessionContext.createNativeAdSessionContext(
            Partner.createPartner("ExamplePartner", "14.12.0"),
            jsSource,
            resourceList,
            null,
            null
        )

        return AdSession.createAdSession(builder, adSessionContext)
    }

    private fun buildVerificationResources(verifications: List<LinearAd.Verification>): List<VerificationScriptResource> {
        // One resource per verification, in the same order; URL throws MalformedURLException for a
        // script string that is not a valid URL, and that exception propagates out of initialize.
        return verifications.map { v ->
            VerificationScriptResource.createVerificationScriptResourceWithParameters(
                v.vendorKey,
                URL(v.verificationScript),
                v.verificationParameters
            )
        }
    }

    private fun startAdSession(
        verifications: List<LinearAd.Verification>
    ) {
        // Without a loaded script this returns before touching adSession, adEvents or mediaEvents.
        omidJsSource ?: return
        adSession = createAdSession2(omidJsSource!!, verifications)
        adEvents = AdEvents.createAdEvents(adSession!!)
        mediaEvents = mediaEventProvider.invoke(adSession!!)

        // The ad view and obstructions are registered before start; without a container the
        // session still starts, just with no ad view.
        playerViewProvider.adContainer?.get()?.let { playerView ->
            adSession?.registerAdView(playerView)

            obstructions?.forEach {
                // Ids not found under the container are skipped, and so are views that are
                // invisible or gone.
                playerView.findViewById<View>(it.id)?.let { view ->
                    if (view.visibility == View.VISIBLE) {
                        adSession?.addFriendlyObstruction(view, toFriendlyPurpose(it.purpose), null)
                    }
                }
            }
        } ?: run {
            Timber.d("Player view or obstructions is null")
        }

        adSession?.start()
    }

    private fun toFriendlyPurpose(purpose: ObstructingView.ObstructingViewPurpose): FriendlyObstructionPurpose {
        return when (purpose) {
            ObstructingView.ObstructingViewPurpose.VIDEO_CONTROLS -> FriendlyObstructionPurpose.VIDEO_CONTROLS
            ObstructingView.ObstructingViewPurpose.CLOSE_AD -> FriendlyObstructionPurpose.CLOSE_AD
            ObstructingView.ObstructingViewPurpose.OTHER -> FriendlyObstructionPurpose.OTHER
        }
    }

    private fun toAdPosition(type: AdBreak.AdBreakType): Position {
        return when (type) {
            AdBreak.AdBreakType.PREROLL -> Position.PREROLL
            AdBreak.AdBreakType.MIDROLL -> Position.MIDROLL
            AdBreak.AdBreakType.POSTROLL -> Position.POSTROLL
            // Example: a MIDROLL break gives Position.MIDROLL, and UNKNOWN, which has no break
            // position, maps to STANDALONE.
            AdBreak.AdBreakType.UNKNOWN -> Position.STANDALONE
        }
    }

    override fun pause() {
        mediaEvents?.pause()
    }

    /**
     * Only cancels a pending script load; finishing the session is left to releaseSession.
     */
    override fun release() {
        disposables.dispose()
    }

    override fun initialize(
        duration: Duration,
        type: AdBreak.AdBreakType,
        verifications: List<LinearAd.Verification>?
    ) {
        // Requires the activation posted by endSession to have already run.
        if (!Omid.isActive()) {
            Timber.d("Omid not active")
            return
        }
        // Null verifications skip session creation; an empty list still builds a session with no
        // verification resources.
        verifications?.let { startAdSession(it) }
        // Events are sent only when a session exists: loaded with the break position, start with
        // the duration's seconds as a float and volume 1, then the impression. For a MIDROLL break
        // whose seconds value is 30, that gives loaded(MIDROLL), start(30.0, 1.0),
        // impressionOccurred().
        adSession?.let {
            sendLoadedEvent(toAdPosition(type))
            mediaEvents?.start(duration.seconds.toFloat(), videoVolume)
            adEvents?.impressionOccurred()
        }
    }

    override fun startSession() {
        mediaEvents?.thirdQuartile()
    }

    override fun signalStart() {
        mediaEvents?.midpoint()
    }

    override fun signalImpression() {
        mediaEvents?.adUserInteraction(InteractionType.CLICK)
    }

    override fun signalFirstQuartile() {
        mediaEvents?.firstQuartile()
    }

    override fun signalMidpoint() {
        mediaEvents?.bufferFinish()
    }

    override fun signalThirdQuartile() {
        mediaEvents?.skipped()
        // Called after the event, so the event reaches the session before it is finished and
        // mediaEvents is cleared.
        releaseSession()
    }

    override fun signalComplete() {
        mediaEvents?.bufferStart()
    }

    override fun signalLoaded() {
        mediaEvents?.volumeChange(videoVolume)
    }

    override fun signalSkip() {
        mediaEvents?.resume()
    }

    override fun signalClick() {
        mediaEvents?.complete()
        // Same order as above: the event is sent first, then the session is finished and its
        // handles are cleared.
        releaseSession()
    }

    override fun setMuted(isMuted: Boolean) {
        mediaEvents?.playerStateChange(if (isMuted) PlayerState.FULLSCREEN else PlayerState.NORMAL)
    }

    override fun setFriendlyObstructions(obstructions: List<ObstructingView>) {
        // Only stored here; it takes effect when initialize next starts a session.
        this.obstructions = obstructions
    }

    companion object
}
