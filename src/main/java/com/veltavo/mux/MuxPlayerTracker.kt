/*
 * Translates a video player's state changes, ad events, cast state and media load callbacks into
 * Mux stats SDK events, sent through an EventBus whose listener is the MuxStats instance created
 * in startTracking. Customer player, video and view data are merged with five custom fields into
 * Mux CustomerData and pushed through updateCustomerData whenever video or view data changes.
 * MuxCoreProperties holds source and player sizes, bitrate, framerate, duration and playhead; the
 * IPlayerListener overrides read these back when the SDK polls. While a cast session is connected,
 * events are dropped, except one PauseEvent that may pass after a Connecting state. startTracking
 * must run first, since muxSdk stays null and this class adds no listener to the bus until then.
 */
package com.veltavo.mux

import android.content.Context
import com.veltavo.mux.config.MuxAppConfig
import com.veltavo.mux.config.MuxDeviceInfoProvider
import com.veltavo.mux.di.MuxKoinComponent
import com.veltavo.mux.di.MuxKoinHolder
import com.veltavo.mux.log.MuxLogger
import com.veltavo.mux.model.CustomerVideoData
import com.veltavo.mux.model.CustomerViewData
import com.veltavo.mux.model.MuxCoreProperties
import com.veltavo.mux.model.MuxCustomerPlayerData
import com.veltavo.mux.network.NetworkRequestSender
import com.veltavo.mux.utils.ViewportSize
import com.veltavo.player.cast.state.CastState
import com.veltavo.utils.connectivity.NetworkMonitor
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.VideoSize2
import com.veltavo.videoplayer.common.plugin.LifecycleEvent
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.utils.PlayerError
import org.koin.core.Koin
import org.koin.core.component.inject

/**
 * Implements IPlayerListener so that MuxStats, which startTracking builds with this object as its
 * player, can ask it for source size, bitrate, framerate, duration, playhead and paused state;
 * instances come only from Factory because the constructor is private.
 */
@Suppress("TooManyFunctions")
class MuxPlayerTracker private constructor(
    private val muxAppConfig: MuxAppConfig,
    var customerPlayerData: MuxCustomerPlayerData,
    private val muxCoreProperties: MuxCoreProperties,
    private val dispatcher: com.mux.stats.sdk.core.events.EventBus,
    private val isDebug: Boolean,
    private val koinInstance: Koin,
) : MuxKoinComponent, com.mux.stats.sdk.muxstats.IPlayerListener {

    companion object

    class Factory {
        /**
         * Defaults give each tracker its own MuxCoreProperties and EventBus, debug off, and a Koin
         * taken from MuxKoinHolder.getOrCreateKoin; the context is used only for that Koin
         * default.
         */
        fun create(
            context: Context,
            muxAppConfig: MuxAppConfig,
            customerPlayerData: MuxCustomerPlayerData,
            muxCoreProperties: MuxCoreProperties = MuxCoreProperties(),
            dispatcher: com.mux.stats.sdk.core.events.EventBus = com.mux.stats.sdk.core.events.EventBus(),
            isDebug: Boolean = false,
            koinInstance: Koin = MuxKoinHolder.getOrCreateKoin(context),
        ) = MuxPlayerTracker(
            muxAppConfig,
            customerPlayerData,
            muxCoreProperties,
            dispatcher,
            isDebug,
            koinInstance,
        )
    }

    /**
     * Exposes the Koin instance passed at construction through MuxKoinComponent.
     */
    override val koinApplication get() = koinInstance

    /**
     * Stays null until startTracking, so every muxSdk?. call before then does nothing.
     */
    private var muxSdk: com.mux.stats.sdk.muxstats.MuxStats? = null
    /**
     * Set at the end of setState, so while a state is being handled this still holds the state
     * that came before it.
     */
    private var previousState: PlayerEvent2 = PlayerEvent2.Released

    /**
     * These three are resolved from Koin on first use; networkService and connectivityChecker are
     * handed to the static MuxStats hooks in startTracking.
     */
    private val networkService: NetworkRequestSender by inject()
    private val muxUtils: ViewportSize by inject()
    private val connectivityChecker: NetworkMonitor by inject()
    /**
     * Null until startTracking or an update sets it; dispatchWithMetadata then sends an empty core
     * object instead.
     */
    private var customerVideoData: CustomerVideoData? = null
    private var customerViewData: CustomerViewData? = null
    /**
     * Becomes the "true" or "false" string that buildDefaultEventData puts in customData3.
     */
    private var isLive = false
    private var currentState: PlayerEvent2 = PlayerEvent2.Released
    /**
     * The last ad event received; onAdEvent stores it after running the handler, so a handler sees
     * the ad event before it through isAdsIdle.
     */
    private var adEvent: AdEvent? = null
    /**
     * Set by dispatchInternalError and cleared at the start of dispatchPlaying; while set,
     * dispatchIfNotErrored sends no PlayEvent.
     */
    private var errorDispatched = false
    /**
     * Set by onAdPaused when buffering follows a resume with no ad in progress; cleared once
     * dispatchAdEndIfNeeded sends RebufferEndEvent.
     */
    private var adPaused = false
    /**
     * Cleared by a Connecting cast state and set again after the first PauseEvent passes while
     * connected.
     */
    private var isDispatchEnabled = true

    private var isCastConnected = false

    /**
     * True when the last ad event is AdStart, AdRollStart, AdPause, AdResume or AdClicked; false
     * for null, AdComplete, AdRollEnd or any other type. Many paths below return early or skip an
     * event when this is true.
     */
    private fun isAdsIdle() =
        adEvent is AdEvent.AdStart ||
            adEvent is AdEvent.AdRollStart ||
            adEvent is AdEvent.AdPause ||
            adEvent is AdEvent.AdResume ||
            adEvent is AdEvent.AdClicked

    /**
     * Handler for AdClicked, so the click still ends up stored in adEvent without sending
     * anything.
     */
    internal fun onNoop() {}

    /**
     * Uses the shared bandwidth mapping, then sets requestStart from bufferedMs, and sends
     * everything as one RequestCompleted event.
     */
    internal fun onLoadStarted(videoMetaData: PlayerEvent.PlaybackFinished) {
        val requestData = buildVideoData(videoMetaData)
        requestData.requestStart = videoMetaData.bufferedMs
        dispatchViewEvent(requestData)
    }

    internal fun onLoadCompleted(videoMetaData: PlayerEvent.PlaybackStopped) {
        dispatchViewEvent(buildVideoData(videoMetaData))
    }

    /**
     * The pair's first value becomes the host name and its second value the URL; the cancel reason
     * and the "media" request type are fixed.
     */
    internal fun onLoadCanceled(videoMetaData: PlayerEvent.StringPair) {
        val requestData = com.mux.stats.sdk.core.model.BandwidthMetricData()
        requestData.requestCancel = "genericLoadCanceled"
        requestData.requestHostName = videoMetaData.first
        requestData.requestUrl = videoMetaData.second
        requestData.requestType = "media"

        dispatchViewEvent(requestData)
    }

    /**
     * Stores the data and then pushes the merged metadata at once; the defaults are built again,
     * so customData3 reflects the new isLive.
     */
    internal fun updateVideoData(videoData: CustomerVideoData?, isLive: Boolean) {
        customerVideoData = videoData
        this.isLive = isLive
        dispatchCurrentMetadata()
    }

    internal fun updateViewData(viewData: CustomerViewData) {
        customerViewData = viewData
        dispatchCurrentMetadata()
    }

    // Function to dispatch the current metadata
    @Suppress("MagicNumber")
    private fun dispatchCurrentMetadata(
        eventData: com.mux.stats.sdk.core.model.CustomData = buildDefaultEventData(),
    ) {
        // The default argument is evaluated on each call, so siteName, adStrategy and isLive are
        // read at dispatch time.
        dispatchWithMetadata(eventData)
    }

    /**
     * Merges player, video, view and custom data into one CustomerData; before startTracking
     * muxSdk is null and nothing is sent.
     */
    private fun dispatchWithMetadata(eventData: com.mux.stats.sdk.core.model.CustomData) {
        val data = customerVideoData?.toCoreVideoData() ?: com.mux.stats.sdk.core.model.CustomerVideoData()
        val customerData =
            customerViewData?.toCoreViewData() ?: com.mux.stats.sdk.core.model.CustomerViewData()

        val coreData = com.mux.stats.sdk.core.model.CustomerData(
            customerPlayerData.toMuxMetadata(),
            data,
            customerData,
            eventData,
        )
        muxSdk?.updateCustomerData(coreData)
    }

    // Dispatches the event onto mux unless casting blocks it
    private fun dispatchEventIfAllowed(event: com.mux.stats.sdk.core.events.IEvent) {
        // An event that is blocked is dropped, not queued, so it never reaches the SDK later.
        if (!shouldDispatch(event)) return

        dispatcher.dispatch(event)

        // Re-enabling after the single allowed PauseEvent means any later PauseEvent in the same
        // cast session is blocked too.
        if (shouldUnblockDispatch(event)) {
            isDispatchEnabled = true
        }
    }

    /**
     * Example: not connected returns true for every event; connected after Connecting returns true
     * only for a PauseEvent while isDispatchEnabled is false; connected with isDispatchEnabled
     * still true returns false for every event.
     */
    private fun shouldDispatch(event: com.mux.stats.sdk.core.events.IEvent): Boolean {
        return !isCastConnected || (!isDispatchEnabled && event is com.mux.stats.sdk.core.events.playback.PauseEvent)
    }

    private fun shouldUnblockDispatch(event: com.mux.stats.sdk.core.events.IEvent): Boolean {
        return isCastConnected &&
            !isDispatchEnabled &&
            event is com.mux.stats.sdk.core.events.playback.PauseEvent
    }

    /**
     * AdRollEnd gets a wrapping lambda because its handler needs hasData; types with no case get
     * no handler but are still stored in adEvent.
     */
    internal fun onAdEvent(eventType: AdEvent) {
        val handler: (() -> Unit)? = when (eventType) {
            is AdEvent.AdStart -> ::dispatchAdPlaying
            is AdEvent.AdComplete -> ::dispatchPlay
            is AdEvent.AdPause -> ::dispatchPause
            is AdEvent.AdResume -> ::onAdStarted
            is AdEvent.AdClicked -> ::onNoop
            is AdEvent.AdRollStart -> ::onAdPlay
            is AdEvent.AdRollEnd -> { { onAdBreak(eventType.hasData()) } }
            else -> null
        }
        handler?.invoke()
        adEvent = eventType
    }

    internal fun onCastStateChanged(castState: CastState) {
        // this should block dispatch
        isCastConnected = castState is CastState.Connected
        // Only Connecting clears the flag; any other state, Connected included, leaves
        // isDispatchEnabled as it was.
        if (castState is CastState.Connecting) {
            isDispatchEnabled = false
        }
    }

    /**
     * Handler for AdComplete; sends AdEndedEvent.
     */
    private fun dispatchPlay() {
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.AdEndedEvent(null))
    }

    private fun dispatchPause() {
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.AdPauseEvent(null))
    }

    @Suppress("MagicNumber")
    private fun onAdStarted() {
        // Runs for AdResume while adEvent still holds the previous ad event; after AdPause that
        // counts as an ad in progress, so endAdsIfActive sends no PauseEvent.
        endAdsIfActive()
        dispatchAdPlaying()
    }

    @Suppress("MagicNumber")
    private fun onAdBreak(hasData: Boolean) {
        // AdBreakEndEvent is always sent; the content PlayingEvent path follows only when the roll
        // end carries data.
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.AdBreakEndEvent(null))
        if (hasData) {
            dispatchPlaying()
        }
    }

    @Suppress("MagicNumber")
    private fun onAdPlay() {
        // Released means content has not started yet, or ON_STOP has reset the state, so no
        // content PauseEvent is sent before the ad break.
        if (currentState != PlayerEvent2.Released) {
            endAdsIfActive()
        }
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.AdBreakStartEvent(null))
    }

    private fun dispatchSeekEnd() {
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.EndedEvent(null))
    }

    private fun dispatchAdPlaying() {
        // AdPlayEvent goes out before AdPlayingEvent.
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.AdPlayEvent(null))
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.AdPlayingEvent(null))
    }

    private fun dispatchAdEndIfNeeded() {
        // Sends RebufferEndEvent only for a pending ad pause with no ad in progress; clearing
        // adPaused makes a second call do nothing.
        if (!adPaused || isAdsIdle()) {
            return
        }
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.RebufferEndEvent(null))
        adPaused = false
    }

    @Suppress("MagicNumber")
    private fun onAdPaused() {
        // TimeUpdateEvent goes out on every Buffering state, whether or not the rebuffer branch
        // runs.
        dispatchBufferStart()
        // Buffering right after playback resumed marks the ad as paused
        if (previousState is PlayerEvent2.PlaybackResume && !isAdsIdle()) {
            adPaused = true
            dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.RebufferStartEvent(null))
        }
    }

    private fun dispatchIfNotErrored() {
        if (!errorDispatched) {
            dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.PlayEvent(null))
        }
    }

    /**
     * Each bandwidth record travels inside a RequestCompleted playback event.
     */
    private fun dispatchViewEvent(requestData: com.mux.stats.sdk.core.model.BandwidthMetricData) {
        val muxViewEvent: com.mux.stats.sdk.core.events.playback.PlaybackEvent =
            com.mux.stats.sdk.core.events.playback.RequestCompleted(null)
        muxViewEvent.bandwidthMetricData = requestData
        dispatchEventIfAllowed(muxViewEvent)
    }

    /**
     * Dispatches an internal error event to the internal tracker.
     */
    private fun dispatchInternalError(errorCode: Int, errorMessage: String) {
        MuxLogger.instance.log("dispatch InternalErrorEvent $errorCode $errorMessage")
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.InternalErrorEvent(errorCode, errorMessage))
        // The flag is set even when cast blocking drops the event, so PlayEvent stays held back
        // until dispatchPlaying clears it.
        errorDispatched = true
    }

    // This method forces dispatching an ended video view event to force stop
    private fun dispatchViewEnd() {
        MuxLogger.instance.log("dispatch ViewEndEvent")
        // The metadata carrying this message in customData5 is pushed before ViewEndEvent, so the
        // SDK already holds it when the view ends.
        val eventData = buildDefaultEventData(
            errorMessage = "missing package",
        )

        // Dispatch the metadata carrying the error message
        dispatchWithMetadata(eventData)

        // Proceed with ending the view event
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.ViewEndEvent(null))
    }

    /**
     * Dispatches a player error to the internal tracker
     */
    private fun handleError(error: PlayerEvent2.VideoError) {
        // UnspecifiedError ends the view; any other error is reported with its code, and "Video
        // Player Error" is used when the message is null.
        if (error.playerErrorType == PlayerError.GeneralPlayerError.UnspecifiedError) {
            dispatchViewEnd()
        } else {
            dispatchInternalError(
                error.playerErrorType.code,
                error.message ?: "Video Player Error",
            )
        }
    }

    /**
     * The arguments fill customData1 to customData5 in order; null or empty strings leave that
     * field unset.
     */
    private fun buildEventData(
        errorCode: String?,
        siteId: String?,
        videoIsLive: String?,
        adStrategy: String?,
        errorMessage: String?,
    ): com.mux.stats.sdk.core.model.CustomData {
        val eventData = com.mux.stats.sdk.core.model.CustomData()

        errorCode?.takeIf { it.isNotEmpty() }?.let { eventData.customData1 = it }
        siteId?.takeIf { it.isNotEmpty() }?.let { eventData.customData2 = it }
        videoIsLive?.takeIf { it.isNotEmpty() }?.let { eventData.customData3 = it }
        adStrategy?.takeIf { it.isNotEmpty() }?.let { eventData.customData4 = it }
        errorMessage?.takeIf { it.isNotEmpty() }?.let { eventData.customData5 = it }

        return eventData
    }

    /**
     * Values other than 1 and 4 map to null, so buildVideoData then sets no duration or start time
     * and a null requestType.
     */
    private fun mapMediaType(type: Int): String? = when (type) {
        1 -> "media"
        4 -> "manifest"
        else -> null
    }

    private fun buildVideoData(videoMetaData: PlayerEvent.MutableEvent): com.mux.stats.sdk.core.model.BandwidthMetricData {
        val requestData = com.mux.stats.sdk.core.model.BandwidthMetricData()
        val mediaType = videoMetaData.bitrate?.let { mapMediaType(it) }
        // Copied into requestBytesLoaded only when positive; null, zero or negative leaves the
        // field unset.
        videoMetaData.loadTimeMs?.takeIf { it > 0 }?.let { requestData.requestBytesLoaded = videoMetaData.loadTimeMs }

        // Only media requests get timing: positionMs 12000 and durationMs 2000 give
        // requestMediaStartTime 10000; a null on either side gives null.
        if (mediaType == "media") {
            requestData.requestMediaDuration = videoMetaData.durationMs
            requestData.requestMediaStartTime = videoMetaData.durationMs?.let { videoMetaData.positionMs?.minus(it) }
        }

        // Size is set when either dimension is nonzero, so 0x0 leaves both fields unset.
        if (videoMetaData.width != 0 || videoMetaData.height != 0) {
            requestData.requestVideoWidth = videoMetaData.width
            requestData.requestVideoHeight = videoMetaData.height
        }

        requestData.requestType = mediaType
        requestData.requestHostName = videoMetaData.contentId
        // bufferedMs minus endTimeMs, or null if either is null; for example 5000 and 4200 give
        // 800.
        requestData.requestResponseEnd = (
            videoMetaData.endTimeMs?.let { videoMetaData.bufferedMs?.minus(it) }
        )

        return requestData
    }

    private fun updateMetadata(videoMetaData: PlayerEvent.VideoRendererFormat) {
        setVideoSize(VideoSize2(videoMetaData.width, videoMetaData.height))
        setVideoFormat(videoMetaData.bitRate)
        // A zero or negative frame rate leaves the previous framerate in place.
        if (videoMetaData.frameRate > 0) {
            setPlaybackRate(videoMetaData.frameRate)
        }
        // Copies the customer video data with the codec as the encoding variant and pushes
        // metadata; if no video data was set, null is stored again.
        updateVideoData(
            customerVideoData?.copy(muxVideoEncodingVariant = videoMetaData.codec),
            isLive,
        )
    }

    internal fun setState(state: PlayerEvent2) {
        // currentState changes before the handler runs and previousState after it, so handlers see
        // the new state in one and the old state in the other.
        currentState = state

        when (state) {
            is PlayerEvent2.Buffering -> onAdPaused()
            is PlayerEvent2.Initialized -> dispatchAdEndIfNeeded()
            is PlayerEvent2.PlaybackResume -> onResume()
            is PlayerEvent2.PlaybackEnd -> endAdsIfActive()
            is PlayerEvent2.SeekStart -> onBufferEnd()
            is PlayerEvent2.Idle -> onSeekStart()
            is PlayerEvent2.AdBreakStart -> dispatchSeekEnd()
            is PlayerEvent2.VideoError -> handleError(state)
            else -> Unit
        }

        previousState = state
    }

    // Ends any active ads or ad breaks
    private fun endAdsIfActive() {
        // A pending ad rebuffer is closed first; a content PauseEvent follows only when no ad is
        // in progress.
        dispatchAdEndIfNeeded()
        if (!isAdsIdle()) {
            dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.PauseEvent(null))
        }
    }

    private fun onResume() {
        dispatchPlaying()
    }

    private fun dispatchPlaying() {
        // Clearing the flag first means dispatchIfNotErrored always sends PlayEvent on this path.
        errorDispatched = false
        // While an ad is in progress nothing is sent and adPaused stays set.
        if (isAdsIdle()) return
        // PlayEvent goes out only from Initialized, Idle, PlaybackEnd or PlaybackResume;
        // PlayingEvent goes out after any pending rebuffer end in every state that gets this far.
        when (currentState) {
            is PlayerEvent2.Initialized, is PlayerEvent2.Idle, is PlayerEvent2.PlaybackEnd, is PlayerEvent2.PlaybackResume -> dispatchIfNotErrored()
            else -> Unit
        }
        dispatchAdEndIfNeeded()
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.PlayingEvent(null))
    }

    internal fun onVideoMetaChanged(videoMetaData: PlayerEvent.VideoRendererFormat) {
        // Properties are updated before RenditionChangeEvent so the SDK can read the new size,
        // bitrate and framerate when it handles the event.
        updateMetadata(videoMetaData)
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.RenditionChangeEvent(null))
        dispatchBufferStart()
    }

    private fun onSeekStart() {
        dispatchAdEndIfNeeded()
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.SeekedEvent(null))
    }

    private fun onBufferEnd() {
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.SeekingEvent(null))
    }

    /**
     * Clears only the current state and ad event; previousState, adPaused, errorDispatched and
     * cast flags keep their values.
     */
    private fun resetState() {
        currentState = PlayerEvent2.Released
        adEvent = null
    }

    internal fun onPlayerLifecycleEvent(event: LifecycleEvent) {
        // Only ON_STOP is handled; every other lifecycle event is logged and otherwise ignored.
        when(event) {
            LifecycleEvent.ON_STOP -> {
                resetState()
            }
            else -> MuxLogger.instance.log("handling for $event not specified")
        }
    }

    internal fun dispatchBufferStart() {
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.TimeUpdateEvent(null))
    }

    internal fun startTracking(customerVideoData: CustomerVideoData, customerViewData: CustomerViewData) {
        // The static host device and network hooks are installed before MuxStats is built.
        com.mux.stats.sdk.muxstats.MuxStats.setHostDevice(MuxDeviceInfoProvider(muxAppConfig, connectivityChecker))
        com.mux.stats.sdk.muxstats.MuxStats.setHostNetworkApi(networkService)

        this.customerVideoData = customerVideoData
        this.customerViewData = customerViewData

        val data = customerVideoData.toCoreVideoData()
        val customData =
            customerViewData.toCoreViewData()
        val eventData = com.mux.stats.sdk.core.model.CustomerData(
            customerPlayerData.toMuxMetadata(),
            data,
            customData,
            buildDefaultEventData(),
        )

        // This tracker is passed as the player, so the SDK reads the IPlayerListener overrides
        // below.
        val stats = com.mux.stats.sdk.muxstats.MuxStats(this, muxAppConfig.playerName, eventData, false)
        stats.enableMuxCoreDebug(isDebug, true)
        muxSdk = stats

        // The listener has to be on the bus before the ready, view-init and play events below, or
        // the SDK would never receive them.
        dispatcher.addListener(stats)

        // setPlayerSize takes width then height.
        setPlayerSize(muxUtils.getWidth(), muxUtils.getHeight())

        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.PlayerReadyEvent(null))
        dispatchEventIfAllowed(com.mux.stats.sdk.core.events.playback.ViewInitEvent(null))
        dispatchIfNotErrored()
    }

    /**
     * Keeps the bus listeners but disposes the network sender; releaseAndStop removes all bus
     * listeners and keeps the sender. Neither one sets muxSdk back to null.
     */
    internal fun release() {
        muxSdk?.release()
        networkService.dispose()
    }

    internal fun releaseAndStop() {
        muxSdk?.release()
        dispatcher.removeAllListeners()
    }

    @Suppress("MagicNumber")
    private fun buildDefaultEventData(
        errorCode: String? = null,
        siteId: String? = muxAppConfig.siteName,
        videoIsLive: String? = isLive.toString(),
        adStrategy: String? = muxAppConfig.adStrategy,
        errorMessage: String? = null,
    ) = buildEventData(errorCode, siteId, videoIsLive, adStrategy, errorMessage)

    /**
     * These getters read the shared MuxCoreProperties and back the IPlayerListener overrides at
     * the end of the class.
     */
    fun getPlayerMetrics() = muxCoreProperties.sourceVideoDims

    fun getPlayerIntMetric() = muxCoreProperties.videoSourceBitrate

    fun getPlayerFloatMetric() = muxCoreProperties.videoSourceFramerate

    fun getPlayerSizeMetrics() = muxCoreProperties.playerDims

    fun getPlaybackDurationMs() = muxCoreProperties.durationMillis

    fun getPlaybackPosition() = muxCoreProperties.playHeadPositionMillis

    fun getVideoSource() = muxCoreProperties.contentMimeType

    fun setVideoFormat(format: Int) {
        muxCoreProperties.videoSourceBitrate = format
    }

    fun setPlaybackRate(rate: Float) {
        muxCoreProperties.videoSourceFramerate = rate
    }
    /**
     * The playhead value is written to the playhead position, and setVideoDuration below writes to
     * durationMillis.
     */
    fun setPlaybackTime(playhead: Long) {
        muxCoreProperties.playHeadPositionMillis = playhead
    }
    fun setVideoId(videoId: String) {
        muxCoreProperties.fullScreen = videoId
    }

    fun setVideoDuration(duration: Long) {
        muxCoreProperties.durationMillis = duration
    }
    fun setPlayerMetrics(metrics: VideoSize2) {
        muxCoreProperties.playerDims = metrics
    }
    fun setVideoSize(size: VideoSize2) {
        muxCoreProperties.sourceVideoDims = size
    }

    /**
     * Passes straight to MuxStats, so before startTracking the size is not kept anywhere.
     */
    fun setPlayerSize(width: Int, height: Int) {
        muxSdk?.setScreenSize(width, height)
    }

    // Player listener overrides
    override fun getSourceHeight(): Int? = getPlayerMetrics().height

    override fun getPlayerViewHeight(): Int = getPlayerSizeMetrics().height

    override fun getSourceWidth(): Int? = getPlayerMetrics().width

    override fun getSourceAdvertisedBitrate(): Int? = getPlayerIntMetric()

    override fun getMimeType(): String? = getVideoSource()

    override fun getSourceDuration(): Long? = getPlaybackDurationMs()

    override fun getCurrentPosition(): Long = getPlaybackPosition()

    override fun getPlayerViewWidth(): Int = getPlayerSizeMetrics().width

    override fun getSourceAdvertisedFramerate(): Float? = getPlayerFloatMetric()

    /**
     * Reports paused while an ad is in progress or whenever the last state is not PlaybackResume,
     * such as Buffering or Released.
     */
    override fun isPaused(): Boolean =
        isAdsIdle() || currentState !is PlayerEvent2.PlaybackResume
}
