package com.veltavo.di

import com.veltavo.ads.client.AdClient
import com.veltavo.ads.interactive.InteractiveAdController
import com.veltavo.ads.pausead.PauseAdController
import com.veltavo.ads.ssai.AdTechPlugin
import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.audio.AudioTracksController
import com.veltavo.captions.CaptionTrackSelector
import com.veltavo.cast.CastController
import com.veltavo.cast.CastErrorHandler
import com.veltavo.cast.CastEventSource
import com.veltavo.cast.ads.CastAdsHandler
import com.veltavo.contentrating.ContentRatingController
import com.veltavo.debugoverlay.DebugInfoStore
import com.veltavo.debugoverlay.DebugOverlayManager
import com.veltavo.debugoverlay.KeyPatternTracker
import com.veltavo.debugoverlay.PlayerDebugViewManager
import com.veltavo.debugoverlay.TouchPatternTracker
import com.veltavo.debugoverlay.TriggerPatternLoader
import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import com.veltavo.debugoverlay.tracking.ErrorInformationTracker
import com.veltavo.debugoverlay.tracking.SegmentInformationTracker
import com.veltavo.debugoverlay.tracking.TracksInformationTracker
import com.veltavo.errors.recovery.ErrorRecoveryRegistrar
import com.veltavo.errors.recovery.ErrorRecoveryRouter
import com.veltavo.errors.recovery.usecases.BackoffRecoveryUseCase
import com.veltavo.errors.recovery.usecases.BehindLiveWindowUseCase
import com.veltavo.errors.recovery.usecases.PlaylistRecoveryUseCase
import com.veltavo.errors.recovery.usecases.ReloadRecoveryUseCase
import com.veltavo.errors.recovery.usecases.ResetRecoveryUseCase
import com.veltavo.errors.recovery.usecases.RestartRecoveryUseCase
import com.veltavo.errors.recovery.usecases.SeekRecoveryUseCase
import com.veltavo.exoplayer.ExoPlaybackState
import com.veltavo.exoplayer.ExoPlayerAdapter2
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import com.veltavo.exoplayer.PlayerEventBridge
import com.veltavo.exoplayer.SkipSectionManager
import com.veltavo.exoplayer.VideoAboutToEndManager
import com.veltavo.manifest.metadata.MetadataHandlerFactory
import com.veltavo.manifest.metadata.MetadataProviderFactory
import com.veltavo.manifest.timeline.TimelineParser
import com.veltavo.mediasession.MediaSessionConnector2
import com.veltavo.mediasession.MediaSessionManager
import com.veltavo.mediasession.metadata.MediaSessionMetadataBuilder
import com.veltavo.overlay.OverlayEvent
import com.veltavo.overlay.OverlayVisibilityController
import com.veltavo.overlay.PlayerOverlayManager
import com.veltavo.partners.PartnerView
import com.veltavo.player.cast.state.CastState
import com.veltavo.playerview.controls.CastOverlay
import com.veltavo.playerview.controls.ControlsBinder
import com.veltavo.playerview.controls.PlayerControlsBinder
import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.playerview.controls.PlayerControlsView
import com.veltavo.playerview.controls.PlayerControlsView2
import com.veltavo.playerview.controls.PlayerKeyController
import com.veltavo.playerview.tracks.TrackSelectionViewFactory
import com.veltavo.playerview.utils.ScrubberPositionCalculator
import com.veltavo.playlist.PlaylistRepository
import com.veltavo.playnext.PlayNextEvent
import com.veltavo.presenter.PlaybackEventFilter
import com.veltavo.presenter.PlayerPresenter
import com.veltavo.tracks.TrackHelper
import com.veltavo.tracks.TrackProvider
import com.veltavo.tracks.TrackSelectionCallback
import com.veltavo.tracks.selection.AudioTrackController
import com.veltavo.tracks.selection.TextTrackController
import com.veltavo.tracks.selection.TrackSelectionPresenter2
import com.veltavo.tracks.selection.TrackSelectionView
import com.veltavo.utils.AppSettings
import com.veltavo.utils.CaptionsSettings
import com.veltavo.utils.PlaybackPositionWaiter
import com.veltavo.utils.PlaybackTimingTracker
import com.veltavo.utils.TimeBarScrubListener
import com.veltavo.utils.connectivity.MobileNetworkCallback
import com.veltavo.utils.connectivity.NetworkMonitor
import com.veltavo.utils.connectivity.NetworkStatus
import com.veltavo.utils.integration.test.IntegrationTestHelper
import com.veltavo.utils.lifecycle.LifecycleObserverRegistry
import com.veltavo.utils.playback.PlaybackListener
import com.veltavo.utils.session.SessionProvider
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.ScopeDSL
import org.koin.dsl.onClose

/**
 * Registers the player's scoped and factory dependencies on the scope DSL.
 */
object KoinModuleDefinition : ScopeDSL.() -> Unit {
    /**
     * The object is itself a ScopeDSL receiver function, so it can be passed wherever a scope
     * block is expected. Invoking it only forwards to registerDependencies.
     */
    override fun invoke(moduleScope: ScopeDSL) = registerDependencies(moduleScope)

    /**
     * Definitions are resolved lazily, so their order here does not matter: a definition may
     * depend on a type registered further down, as the adapter does with MediaSessionConnector2.
     * Scoped entries yield one instance per scope, and factory entries build a new one on every
     * get().
     */
    private fun registerDependencies(module: ScopeDSL) {
        // This is a factory, so every consumer that resolves ExoPlayer gets its own newly built
        // player rather than one shared for the scope. The same holds for the TrackHelper and
        // AppSettings it pulls in, which are factories too.
        module.factory<ExoPlayer> {
            ExoPlayerDefinition.invoke(
                context = get(),
                trackHelper = get(),
                httpTransportLevelTracker = get()
            )
        }

        // The player controller is resolved lazily because ExoPlayerController's own definition
        // asks for this adapter. Resolving it eagerly here would make the two definitions request
        // each other while both are still being built.
        module.scoped<ExoPlayerAdapter2> {
            ExoPlayerConfigFactory.invoke(
                exoPlayer = get(),
                protectedContentSession = get(),
                playerControllerLazy = lazy { get() },
                playerEvent2Subject = get(TypeQualifier(PlayerEvent::class)),
                customAnalytics = null,
                mediaSessionConnector = get()
                )
        }

        // getOrNull lets the session be built when no CDM configuration is registered; the factory
        // then receives null.
        module.scoped<SessionProvider> {
            SessionFactory.invoke(
                context = androidApplication().applicationContext,
                cdmConfig = getOrNull(),
                segmentInformationTracker = get(),
                httpTransportLevelTracker = get(),
            )
        }

        module.scoped<PlayerDebugViewManager> {
            DebugOverlayControllerFactory2.invoke(
                playerControlsDispatcher = get(),
                overlayVisibilityController = get(),
                mediaSessionConnector = get()
            )
        }

        // An empty filter array means the tracker is created with no filters.
        module.scoped<KeyPatternTracker> { DebugOverlayFactory.invoke(filters = emptyArray()) }

        module.scoped<TouchPatternTracker> { DebugOverlayPreferencesFactory.invoke() }

        // Several scoped event objects are told apart only by a TypeQualifier. A consumer must
        // pass the same qualifier, because an unqualified get() does not resolve these entries.
        module.scoped(TypeQualifier(PlayerEvent::class)) { VideoEventRelayFactory.invoke() }

        // One ad-complete instance per scope, reached through this shared qualifier.
        // PlayerEventBridge and PlayerPresenter both look it up with it, so they receive the same
        // object.
        module.scoped(AppModules.getAdCompleteQualifier()) { SignalDefinition.invoke() }

        module.scoped(TypeQualifier(OverlayEvent.State::class)) { OverlayStateFactory.invoke() }

        module.scoped(TypeQualifier(AdEvent::class)) { AdsPlayerFactory.invoke() }

        module.scoped(TypeQualifier(CastState::class)) { CastStateFactory.invoke() }

        module.scoped(TypeQualifier(PlayerEvent2::class)) { PlayerCoreFactory.invoke() }

        module.scoped(TypeQualifier(PlayNextEvent::class)) { PlayNextQueueFactory.invoke() }

        module.scoped(TypeQualifier(OverlayEvent.QueueEvent::class)) { OverlayEventQueueFactory.invoke() }

        module.scoped<NetworkMonitor> {
            ConnectivityMonitorFactory.invoke(
                context = androidApplication().applicationContext,
                connectivityCheckerFactory = get()
            )
        }

        module.scoped<CaptionsSettings> { AppContextFactory.invoke() }

        module.scoped<NetworkStatus> { ConnectivityMonitorDefinition.invoke() }

        module.scoped<PlaylistRepository> {
            PlaylistDefinition.invoke(httpTransportLevelTracker = get())
        }

        // The bridge needs several scoped player objects at once, so resolving it creates any of
        // them that do not yet exist in this scope.
        module.scoped<PlayerEventBridge> {
            PlaybackDefinition.invoke(
                exoPlayerLifecycleObserver = get(),
                castController = get(),
                adapter = get(),
                exoPlaybackState = get(),
                videoPlayerController = get(),
                playerEventObservable = get(TypeQualifier(PlayerEvent::class)),
                adPlayerEventObservable = get(),
                adCompleteSubject = get(AppModules.getAdCompleteQualifier())
            )
        }

        module.scoped<ExoPlayerController> {
            ExoHolderFactory.invoke(
                exoPlayerController = get(),
                sessionProvider = get(),
                exoPlayer = get(),
                exoPlayerAdapter = get()
            )
        }

        module.scoped<ExoPlayerLifecycleObserver> { LifecycleObserverFactory.invoke(exoPlayer = get()) }

        module.scoped<PlaybackListener> { PlaybackHelperFactory.invoke(exoPlayer = get()) }

        module.scoped<ExoPlaybackState> { PlayerControllerFactory.invoke(videoPlayerController = get()) }

        module.scoped<DebugInfoStore> { DebugOverlayControllerFactory.invoke(exoPlayerController = get()) }

        module.scoped<TriggerPatternLoader> { DebugOverlayStateFactory.invoke() }

        module.scoped<DebugInformationTrackerProvider> {
            DebugTrackerProviderFactory.invoke(
                touchKeyTracker = get(),
                debugOverlayViewManager = get()
            )
        }

        module.scoped<SegmentInformationTracker> {
            TrackingSessionFactory.invoke(overlayTracker = get())
        }

        module.scoped<TracksInformationTracker> { TrackingReporterFactory.invoke(overlayTracker = get()) }

        module.scoped<ErrorInformationTracker> { DebugMetricsFactory.invoke(overlayTracker = get()) }

        // The configuration is optional, and null is passed when no such definition exists in the
        // scope.
        module.scoped<CastController> {
            CastManagerFactory.invoke(
                context = get(),
                cedmConfig = getOrNull(),
                errorManager = get(),
                playbackFilter = get()
            )
        }

        module.scoped<CastEventSource> {
            CastRouterFactory.invoke(playerController = get())
        }

        module.scoped<PlayerPresenter> {
            CastPresenterFactory.invoke(
                castState = get(),
                adCompleteListener = get(AppModules.getAdCompleteQualifier()),
                autoPlayController = get(),
                audioTracksController = get(),
                captionsController = get()
            )
        }

        module.scoped<PlaybackEventFilter> {
            AdPresenterFactory.invoke(
                adPlayerEvent = get(),
                exoPlayerController = get()
            )
        }

        module.scoped<TrackSelectionViewFactory> {
            TrackSelectionFactory.invoke(playerController = get())
        }

        module.scoped<TrackProvider> {
            TrackSelectorFactory.invoke(context = androidApplication().applicationContext)
        }

        // The release action runs when the owning scope closes and is handed the instance this
        // scope created. Factory entries have no such hook.
        module.scoped<AudioTracksController> { AudioFactory.invoke(playerController = get()) } onClose {
            AudioReleaseAction.invoke(it)
        }

        module.scoped<AudioTrackController> { TrackSelectionFactory2.invoke(playerController = get()) }

        // Caption selection is released together with the scope, mirroring the audio controller
        // above.
        module.scoped<CaptionTrackSelector> { CaptionsFactory.invoke(videoPlayerController = get()) } onClose {
            CaptionsReleaseAction.invoke(it)
        }

        module.scoped<TextTrackController> { TrackSelectionDefinition.invoke(playerController = get()) }

        module.scoped<TrackSelectionView> { SelectionPolicyDefinition.invoke(playerController = get()) }

        module.scoped<TrackSelectionPresenter2> {
            TrackSelectionManagerDefinition.invoke(
                textTrackController = get(),
                audioTrackController = get()
            )
        }

        module.scoped<PartnerView> {
            PartnerProviderFactory.invoke(context = androidApplication().applicationContext)
        }

        module.scoped<TrackSelectionCallback> { TrackSelectionFactory3.invoke(playerController = get()) }

        // A new helper is built for each resolution, and each ExoPlayer built above asks for one.
        module.factory<TrackHelper> {
            TrackSettingsFactory.invoke(
                captionSettings = get(),
                appSettings = get()
            )
        }

        module.scoped<VideoAboutToEndManager> {
            VideoAboutToEndManagerFactory.invoke(
                skipManager = get(),
                playbackEventSubject = get(TypeQualifier(PlayerEvent::class))
            )
        }

        module.scoped<SkipSectionManager> { SkipSectionManagerFactory.invoke() }

        module.scoped<PlaybackTimingTracker> { UtilsBindingFactory.invoke() }

        module.scoped<VideoPlayerController> { VideoPlayerFactory.invoke(exoPlayerController = get()) }

        // The settings helper is rebuilt on each request, always from the application context.
        module.factory<AppSettings> { AppContextHelperFactory.invoke(context = androidApplication().applicationContext) }

        // Control binders, views and presenters are factories, so every view that asks for one
        // gets a separate object.
        module.factory<PlayerControlsBinder> {
            PlayerControlsFactory2.invoke(
                sessionProvider = get(),
                connectivityMonitor = get(),
                serviceInteractor = get()
            )
        }

        module.factory<PlayerControlsDispatcher.ActionHandler> { ControlsActionHandlerFactory.invoke() }

        module.factory<ControlsBinder> {
            PlayerControlsFactory3.invoke(
                labelFormatter = get(),
                connectivityMonitor = get()
            )
        }

        module.factory<PlayerKeyController> { PlayerControlsPresenterFactory.invoke() }

        module.factory<OverlayVisibilityController> { OverlayFactory.invoke() }

        module.factory<PlayerControlsView> { PlayerControlsViewFactory.invoke(context = androidApplication().applicationContext) }

        module.factory<CastOverlay> { PlayerControlsFactory.invoke() }

        module.factory<TimeBarScrubListener> { PlayerUtilsFactory.invoke() }

        module.factory<PlayerOverlayManager> {
            OverlayPresenterFactory.invoke(
                overlayVisibilityController = get(),
                connectivityMonitor = get()
            )
        }

        module.factory<PlayerControlsView2> { ControlsViewFactory.invoke() }

        module.scoped<AdTechPlugin> {
            SsaiAdsFactory.invoke(
                httpTransportLevelTracker = get(),
                ssaiAdTrackingListener = get(),
                context = androidApplication().applicationContext
            )
        }

        // Exactly one DefaultTrackSelector exists per scope.
        module.scoped<DefaultTrackSelector> {
            TrackSelectorDefinition.invoke(context = androidApplication().applicationContext)
        }

        // An activity must be resolvable from the current scope. Each request creates a new client
        // bound to whatever activity is resolved at that moment.
        module.factory<AdClient> { ClientAdViewDefinition.invoke(activity = get()) }

        // The logger is optional and becomes null when none is registered.
        module.scoped<PlaybackTimeConverter> {
            SsaiDefinition.invoke(
                exoPlayerController = get(),
                exoPlayerAdapter = get(),
                logger = getOrNull()
            )
        }

        module.scoped<CastAdsHandler> { CastAdsDefinition.invoke(sessionProvider = get()) }

        module.scoped<CastErrorHandler> { CastErrorDefinition.invoke(overlayTracker = get()) }

        module.scoped<PlaybackPositionWaiter> { VideoPlayerWrapperFactory.invoke(playbackListener = get()) }

        module.scoped<MobileNetworkCallback> { ConnectivityCheckerFactory.invoke(context = androidApplication().applicationContext) }

        module.scoped<LifecycleObserverRegistry> { LifecycleHelperFactory.invoke() }

        module.scoped<IntegrationTestHelper> {
            IntegrationTestHelperFactory.invoke(exoPlayerController = get())
        }

        module.scoped<MediaSessionManager> {
            MediaSessionFactory.invoke(
                context = androidApplication().applicationContext,
                mediaSessionMetadataBuilder = get(),
                sessionProvider = get()
            )
        }

        module.scoped<MediaSessionMetadataBuilder> { MediaSessionMetadataFactory.invoke(mediaSessionMetadataLabel = get()) }

        module.scoped<MediaSessionConnector2> {
            MediaSessionControllerFactory.invoke(metricsProvider = get())
        }

        module.scoped<DebugOverlayManager> {
            DebugOverlayViewFactory.invoke(
                playerDebugViewManager = get(),
                debugInformationTrackerProvider = get()
            )
        }

        // Each recovery use case is scoped, so a single instance serves every error routed within
        // one player scope.
        module.scoped<BackoffRecoveryUseCase> {
            ErrorRecoveryUseCaseFactory2.invoke(
                playerController = get(),
                videoEvent2Subject = get(),
                sessionProvider = get()
            )
        }

        module.scoped<ResetRecoveryUseCase> {
            ErrorRecoveryFactory2.invoke(
                videoPlayerController = get(),
                videoEvent2Subject = get(),
                sessionProvider = get()
            )
        }

        module.scoped<RestartRecoveryUseCase> {
            ErrorRecoveryInteractorFactory.invoke(playerController = get())
        }

        module.scoped<BehindLiveWindowUseCase> { ErrorRecoveryUseCaseFactory3.invoke(playerController = get()) }

        module.scoped<SeekRecoveryUseCase> {
            ErrorRecoveryUseCaseLFactory.invoke(playerController = get())
        }

        module.scoped<ReloadRecoveryUseCase> {
            ErrorRecoveryUseCaseFactory.invoke(videoPlayerController = get())
        }

        module.scoped<PlaylistRecoveryUseCase> { ErrorRecoveryDispatcherFactory.invoke(playerController = get()) }

        // The registrar is released on scope close. Recovery use cases registered with it
        // therefore do not outlive the player scope.
        module.scoped<ErrorRecoveryRegistrar> {
            ErrorRecoveryFactory.invoke(videoPlayerController = get())
        } onClose {
            ErrorRecoveryReleaseAction.invoke(it)
        }

        module.scoped<ContentRatingController> {
            ContentRatingFactory.invoke(
                playerController = get(),
                contentHandler = get()
            )
        }

        module.scoped<PauseAdController> { PauseAdFactory.invoke() }

        module.scoped<InteractiveAdController> {
            InteractiveAdsDefinition.invoke(
                exoPlayerController = get(),
                castController = get(),
                errorManager = get()
            )
        }

        module.scoped<ErrorRecoveryRouter> {
            ErrorRecoveryDefinition.invoke(exoPlayerController = get())
        }

        module.factory<ScrubberPositionCalculator> { PlayerViewUtilsDefinition.invoke() }

        module.factory<MetadataHandlerFactory> { ManifestMetadataDefinition.invoke() }

        module.factory<MetadataProviderFactory> { ManifestMetadataFactory.invoke() }

        module.factory<TimelineParser> { TimelineParserFactory.invoke() }
    }
}
