/*
 * Connects a video player's plugin callbacks to an ad coordinator in both directions. Player
 * callbacks (view state, renderer format, ad clicks, the player API handle, liveness, loaded
 * metadata, cast and release signals) are pushed into subjects. A per-plugin reactor and
 * per-stream reactors turn those into adapter events, which are re-emitted on events. Coordinator
 * output flows back: position events become seekTo calls, ad UI signals and pause-ad creatives go
 * to the SSAI plugin, and timeline updates refresh the cached ad breaks used to map seek
 * positions. Content changes parse SSAI metadata off the main thread before handing ad breaks and
 * content to the SSAI plugin.
 */
package com.veltavo.adtech.integrations.player

import android.widget.FrameLayout
import com.veltavo.adtech.common.Optional
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.getOrNull
import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.common.extensions.findActivity
import com.veltavo.adtech.common.optionalOf
import com.veltavo.adtech.core.coordinator.Coordinator
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent as PlayerAdapterEvent
import com.veltavo.adtech.core.models.LocationSource as AdProvider
import com.veltavo.adtech.core.models.AdProviderParser
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.subtractAdBreaks
import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.modules.aduisignaling.AdUiSignalingModuleOutputEvent
import com.veltavo.adtech.core.modules.events.StreamPositionEvent
import com.veltavo.adtech.gps.buildRequestParameters
import com.veltavo.adtech.gps.toJson
import com.veltavo.adtech.integrations.luna.bootstrap.toGpsConfig
import com.veltavo.adtech.integrations.player.adui.toAdBreaks
import com.veltavo.adtech.integrations.player.adui.mapSignals
import com.veltavo.adtech.integrations.player.adui.toObstructions
import com.veltavo.adtech.integrations.player.helpers.toContentMetadata
import com.veltavo.adtech.integrations.player.helpers.LivePlayheadProvider
import com.veltavo.adtech.integrations.player.helpers.PlayerApiPlayheadProvider
import com.veltavo.adtech.integrations.player.pauseads.mapToCreative
import com.veltavo.adtech.integrations.player.usecases.DefaultPerStreamUseCases
import com.veltavo.adtech.integrations.player.usecases.StreamEventsUseCase as PerPluginLifecycleReactor
import com.veltavo.adtech.integrations.player.usecases.PerStreamLifecycleReactor
import com.veltavo.adtech.integrations.player.usecases.PlayerErrorEventMapper
import com.veltavo.adtech.permutive.module.PermutiveDataProvider
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerEvent as MediaMetaData
import com.veltavo.videoplayer.common.core.SeekRequest
import com.veltavo.videoplayer.common.core.PlayerEvent2 as VideoPlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.LifecycleEvent
import com.veltavo.videoplayer.common.plugin.PlayerEventListener
import com.veltavo.videoplayer.common.plugin.PluginEventType
import com.veltavo.videoplayer.common.plugin.PlayerDataSource as PluginPlayerApi
import com.veltavo.videoplayer.common.plugin.ads.AdEvent as AdEventType
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiPlugin
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiStreamSource
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiTimeline
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiView
import timber.log.Timber
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.StateFlow
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Serves as the SSAI stream source, the SSAI timeline and the player event listener. All Rx
 * subscriptions it creates are owned by disposables and end in dispose.
 */
class AdTechPlayerPlugin(
    adTechPluginContainer: SsaiView,
    private val permutiveModule: PermutiveDataProvider?,
    bootstrapCoordinatorAndModules: (AdTechPlayerPlugin) -> Coordinator,
    private val config: LunaPlayerPluginConfig,
    private val parsePlaybackResponse: (String, AdProvider) -> PlaybackResponse,
    private val timeConverter: PlayerTimeConverter,
    private val sessionMetadataFlow: StateFlow<AdSession>,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT,

    ) : SsaiStreamSource<LunaPlayerPluginConfig>, SsaiTimeline, PlayerEventListener {

    private val disposables = CompositeDisposable()
    /**
     * Read once at construction. setAppMetadata compares the session id against this value and
     * writes new ids back through this provider.
     */
    private val playerConfig = config.userSessionIdStorageProvider
    private val contentId = playerConfig.get()
    val ssaiAdapter: SsaiPlugin = adTechPluginContainer.ssaiPlugin
    /**
     * Null when the container has no ad container. The weak reference means isActivityFinishing
     * reports false once the layout has been collected.
     */
    val layoutRef: WeakReference<FrameLayout>? =
        adTechPluginContainer.adContainer?.let { WeakReference(it) }
    /**
     * Set only by onCastStateChanged. While true, getStreamUrl publishes no request events and
     * onContentChanged passes content straight to the SSAI plugin.
     */
    private var castActive: Boolean = false
    private val playerAdapterEventsSubject = PublishSubject.create<PlayerAdapterEvent>()
    /**
     * Read-only view of the adapter event stream. It completes when dispose runs, so later publish
     * calls reach no subscriber.
     */
    val events: Observable<PlayerAdapterEvent> = playerAdapterEventsSubject

    /**
     * Called with this while construction is still running. Properties declared further down, such
     * as adBreaks, positionConverter and the input subjects, are not yet initialized during this
     * call.
     */
    private val coordinatorApi: Coordinator = bootstrapCoordinatorAndModules(this)

    init {
        // Must run after coordinatorApi exists. getDuration and getAdjustedPosition delegate to
        // this converter.
        timeConverter.setCoordinatorApi(coordinatorApi)
    }

    /**
     * Replaced on every timeline emission and read by the seek mapping. It stays empty until the
     * coordinator emits its first timeline.
     */
    private var adBreaks: List<AdBreak> = emptyList()
    private val positionConverter = PlayerEnumMapper()

    /**
     * Input subjects fed by the listener callbacks below and consumed by the reactors wired in the
     * next init block. A PublishSubject keeps no value, so only items sent after a subscriber
     * attaches reach it.
     */
    private val playerStateSubject = PublishSubject.create<VideoPlayerState>()
    private val castingSubject = PublishSubject.create<Boolean>()
    private val videoRendererFormatSubject = PublishSubject.create<MediaMetaData.VideoRendererFormat>()
    private val adClickedSubject = PublishSubject.create<AdEventType.AdClicked>()
    private val isLiveSubject = PublishSubject.create<Boolean>()
    private val loadedMetadataSubject = PublishSubject.create<PlayerAdapterEvent.MetadataLoaded>()
    private val playerApiSubject = PublishSubject.create<PluginPlayerApi>()
    private val releaseSubject = PublishSubject.create<Any>()

    init {
        // Builds the event stream for one stream from a player API and its stream type. The
        // per-plugin reactor receives this factory as an argument.
        val perStreamEvents: (PluginPlayerApi, StreamType) -> Observable<PlayerAdapterEvent> =
            { pluginPlayerApi, streamType ->
                PerStreamLifecycleReactor(
                    pluginPlayerApi,
                    playerStateSubject,
                    videoRendererFormatSubject,
                    adClickedSubject,
                    ssaiAdapter.observeAdPlaying(),
                    ssaiAdapter.adStateEvents,
                    ssaiAdapter.adEvents,
                    ssaiAdapter.metadata,
                    castingSubject,
                    releaseSubject,
                    useCases = DefaultPerStreamUseCases(
                        config.heartbeatStep,
                        when (streamType) {
                            // The when has no else branch, so its branches must cover every
                            // StreamType value. VOD and STARTOVER read the playhead from the
                            // player API, while SIMULCAST uses the live provider.
                            StreamType.VOD, StreamType.STARTOVER -> PlayerApiPlayheadProvider(
                                pluginPlayerApi
                            )

                            StreamType.SIMULCAST -> LivePlayheadProvider(
                                pluginPlayerApi
                            )
                        },
                        positionConverter,
                        schedulerProvider
                    ),
                    schedulerProvider = schedulerProvider
                ).observeAdapterEvents()
            }
        // Shares positionConverter with the per-stream use cases, so errors and stream events map
        // positions the same way.
        val playerErrorEventMapper = PlayerErrorEventMapper(positionConverter)

        PerPluginLifecycleReactor(
            isLiveSubject,
            loadedMetadataSubject,
            playerApiSubject,
            releaseSubject,
            playerStateSubject,
            castingSubject,
            perStreamEvents,
            playerErrorEventMapper
        ).events().subscribe {
            // Every reactor event is re-emitted through the shared subject, so subscribers of
            // events see it alongside events published directly by the callbacks.
            it.publish()
        }.addTo(disposables)

        // Debug logging of every adapter event, whatever its origin.
        playerAdapterEventsSubject.subscribe {
            Timber.d(it.toString())
        }.addTo(disposables)

        // Moves the SSAI player to each stream position the coordinator asks for. The seek is
        // issued on the computation scheduler.
        coordinatorApi.events
            .ofType(StreamPositionEvent::class.java)
            .observeOn(schedulerProvider.computation())
            .subscribe { ssaiAdapter.seekTo(it.streamPosition.toMilliseconds()) }
            .addTo(disposables)

        val adUiSignalEvents = coordinatorApi.events
            .ofType(AdUiSignalingModuleOutputEvent::class.java)

        // Ad UI signals and pause-ad creatives are merged, so both reach onAdEvent through a
        // single subscription on the computation scheduler.
        Observable.merge(
            mapSignals(adUiSignalEvents),
            coordinatorApi.events.mapToCreative()
        )
            .observeOn(schedulerProvider.computation())
            .subscribe {
                ssaiAdapter.onAdEvent(it)
                Timber.d("Sent Ad UI signal $it")
            }.addTo(disposables)

        // No observeOn is used here, so adBreaks is assigned on whatever thread the timeline emits
        // on.
        coordinatorApi.timelineStream.subscribe {
            adBreaks = it.adBreaks
        }.addTo(disposables)
    }

    /** Emits this event to every subscriber of [events]. */
    fun PlayerAdapterEvent.publish() {
        playerAdapterEventsSubject.onNext(this)
    }

    /**
     * Completes the event stream first, then cancels every subscription including any pending
     * parse from onContentChanged, then releases the coordinator. Runs on ON_DESTROY.
     */
    fun dispose() {
        playerAdapterEventsSubject.onComplete()
        disposables.dispose()
        coordinatorApi.release()
    }

    /**
     * Returns false when there is no container, the reference was cleared, or no activity is found
     * from the layout's context.
     */
    fun isActivityFinishing(): Boolean = layoutRef?.get()?.context?.findActivity()?.isFinishing ?: false

    override fun onEvent(playerApi: PluginPlayerApi) {
        // Each new player API handle is forwarded to the per-plugin reactor.
        playerApiSubject.onNext(playerApi)
    }

    override fun onAdEvent(event: AdEventType) {
        Timber.d("On Ad event")
        // Only ad clicks are forwarded. Other ad events are logged and dropped.
        if (event is AdEventType.AdClicked) {
            adClickedSubject.onNext(event)
        }
    }

    override fun onCoreEvent(videoMetaData: MediaMetaData) {
        // Only renderer format changes are forwarded. Other core events are ignored.
        if (videoMetaData is MediaMetaData.VideoRendererFormat) {
            videoRendererFormatSubject.onNext(videoMetaData)
        }
    }

    /**
     * Emits at most one JSON string of request parameters. A missing nonce provider or a nonce
     * error falls back to building the parameters without a nonce. If the nonce Maybe completes
     * empty, the returned Observable completes without emitting a URL.
     */
    override fun getStreamUrl(
        liveStream: Boolean,
        videoId: String,
        playbackSessionId: String
    ): Observable<String> {
        // Liveness is pushed even while casting, so the per-plugin reactor always sees it.
        isLiveSubject.onNext(liveStream)

        val streamRequest = PlayerAdapterEvent.StreamRequested(liveStream, videoId, playbackSessionId)
        val metadataRequest = PlayerAdapterEvent.ContentMetadataRequested(liveStream, videoId, playbackSessionId)

        // While casting, the stream is played remotely and no adapter events are sent
        if (!castActive) {
            // Metadata is requested before the stream, so subscribers see both events in that
            // order.
            metadataRequest.publish()
            streamRequest.publish()
        }

        return (
            config.palNonceProvider?.signals ?: Maybe.error(
                Throwable("Unable to retrieve nonce due to unknown error")
            )
            ).map { optionalOf(it) }.onErrorReturn {
            Timber.e("failed to generate Nonce: $it")
            Optional.None
        }
            .map { palNonce ->
                buildRequestParameters(
                    config.coreConfig.toGpsConfig(),
                    sessionMetadataFlow.value,
                    contentId,
                    streamRequest.isLiveStream,
                    playbackSessionId,
                    permutiveModule?.getCohortIds(),
                    palNonce.getOrNull()
                ).toJson()
            }.toObservable()
    }

    override fun onPluginEvent(event: LifecycleEvent) {
        Timber.d("On life cycle event: $event")
        when (event) {
            // A pause only counts as a release when the hosting activity is finishing, not on an
            // ordinary backgrounding pause.
            LifecycleEvent.ON_PAUSE -> {
                if (isActivityFinishing()) {
                    releaseSubject.onNext(true)
                }
            }
            // Destroy runs the full teardown. All other lifecycle events are ignored.
            LifecycleEvent.ON_DESTROY -> dispose()
            else -> {}
        }
    }

    override fun onContentChanged(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        Timber.d("On media loaded")
        // During casting the item goes to the SSAI plugin unchanged, without publishing metadata
        // events or setting ad breaks.
        if (castActive) {
            ssaiAdapter.setContent(mediaItem)
            return
        }
        // Each as? String? cast yields null when a key is missing or its value is not a String,
        // which sends the item down the no-SSAI path below.
        val adTechMetadata: String? = mediaItem.pluginData["SSAI_INFO"] as? String?
        val adProviderStr: String? = mediaItem.pluginData["SSAI_PROVIDER"] as? String?
        val adProvider: AdProvider? = adProviderStr?.let { AdProviderParser.parseProvider(it) }
        val videoMetadata = toContentMetadata(mediaItem)
        val playbackStartType = PlayerEnumMapper().mapPlaybackTrigger(mediaItem.metadata?.getPlaybackType())
        // Falls back to VOD when the item has no metadata or no stream type.
        val streamType = mediaItem.metadata?.videoStreamType?.let { with(PlayerEnumMapper()) { it.mapStreamType() } }
            ?: StreamType.VOD

        // Without SSAI data the content is loaded without ad breaks
        if (adTechMetadata == null || adProvider == null) {
            // Both info and provider are null here. The event reaches the reactor subject and
            // events, and the SSAI plugin gets an empty ad break list.
            val metadata = PlayerAdapterEvent.MetadataLoaded(videoMetadata, null, null, playbackStartType, streamType)
            loadedMetadataSubject.onNext(metadata)
            metadata.publish()
            ssaiAdapter.setAdBreaks(emptyList())
            ssaiAdapter.setContent(mediaItem)
            return
        }

        // Parsing runs on the io scheduler and results are handled on the main thread, where the player takes its content.
        Single.fromCallable {
            // A parse exception is logged and replaced by metadata with null info but the provider
            // kept. That result then leads to an empty ad break list below.
            parsePlaybackResponse(adTechMetadata, adProvider)
        }.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
            .map { wisteriaResponse ->
                PlayerAdapterEvent.MetadataLoaded(videoMetadata, wisteriaResponse, adProvider, playbackStartType, streamType)
            }
            .doOnError {
                Timber.e("Failed to parse playback response: ${it.message}")
            }.onErrorReturn {
                PlayerAdapterEvent.MetadataLoaded(videoMetadata, null, adProvider, playbackStartType, streamType)
            }
            .subscribe { loadedMetadata ->
                loadedMetadata.publish()
                loadedMetadataSubject.onNext(loadedMetadata)

                // Ad breaks come from the parsed info. Null info or null breaks give an empty
                // list.
                ssaiAdapter.setAdBreaks(toAdBreaks(loadedMetadata.info?.adBreaks ?: emptyList()))
                ssaiAdapter.setContent(mediaItem)
                // After content is set, an obstruction event is published at stream position zero,
                // built from the SSAI plugin's current plugins.
                PlayerAdapterEvent.AdObstructingChanged(
                    StreamPosition(0L),
                    ProgramDateTime(0L),
                    toObstructions(ssaiAdapter.plugins)
                ).publish()
            }.addTo(disposables)
    }

    override fun onCoreEvent(seekRequest: SeekRequest) {
        // Both seek ends are converted with the cached adBreaks. The start's program date time is
        // built from that converted start in milliseconds.
        val seekStart = StreamPosition(seekRequest.startMs).subtractAdBreaks(adBreaks)
        val seekStartProgramDateTime = ProgramDateTime(seekStart.toMilliseconds())
        val seekEnd = StreamPosition(seekRequest.endMs, TimeUnit.MILLISECONDS).subtractAdBreaks(
            adBreaks
        )
        val seekInitiator = with(positionConverter) { seekRequest.seekInitiator.mapActor() }
        PlayerAdapterEvent.SeekRequested(
            seekStart,
            seekStartProgramDateTime,
            seekEnd,
            seekInitiator
        ).publish()
    }

    /**
     * Subscribes to every plugin event type.
     */
    override val listeners: List<PluginEventType> get() = PluginEventType.values().toList()

    override fun onCastStateChanged(castState: CastState) {
        Timber.d("On Cast State Changed - $castState")
        // Only a Connected state sets casting. Every other state clears the flag but pushes
        // nothing to castingSubject.
        castActive = castState is CastState.Connected
        if (castActive) {
            castingSubject.onNext(true)
            // Connecting to a cast device also releases the local stream through releaseSubject.
            release()
        }
    }

    override fun setAppMetadata(appMetadata: AppMetadata) {
        val sessionMetadata = sessionMetadataFlow.value
        // The == true check treats a null login flag as logged out. Because contentId is never
        // updated, every call with a differing session id writes it again.
        if (sessionMetadata.isLoggedIn == true && sessionMetadata.sessionId != contentId) {
            playerConfig.put(sessionMetadata.sessionId)
        }
        // Published on every call, whether or not the session id was stored.
        PlayerAdapterEvent.StreamingSessionStarted(sessionMetadata).publish()
    }

    override fun onViewEvent(videoPlayerState: VideoPlayerState) {
        playerStateSubject.onNext(videoPlayerState)
    }

    override fun release() {
        Timber.d("On Player release")
        // Same signal as a finishing-activity pause and a cast connect. Reactors subscribed to
        // releaseSubject react to each one.
        releaseSubject.onNext(true)
    }

    /** Timeline **/
    override fun getDuration(): Long = timeConverter.getDuration()

    /**
     * Delegates to the converter, which received the coordinator during construction.
     */
    override fun getAdjustedPosition(position: Long): Long = timeConverter.getAdjustedPosition(position)
}
