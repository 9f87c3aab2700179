/*
 * Declares how the player's components are built inside a Koin scope, as one registration pass
 * that the scope builder runs. The object is a function over ScopeDSL, and invoke forwards to
 * registerDependencies. Each definition's lambda gets the resolving Scope as `this` and the
 * lookup's parameters as `it`, and hands both to a named builder, so this file only picks the
 * lifetime and the key. scoped definitions give one instance per scope, cached until the scope
 * closes; factory definitions build a new object on every lookup. Three definitions attach onClose
 * actions that run when the scope closes.
 */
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
object KoinModuleDefinition : (ScopeDSL) -> Unit {
    /**
     * Kotlin treats (ScopeDSL) -> Unit and ScopeDSL.() -> Unit as interchangeable function types,
     * so this object can be passed wherever a Koin scope block is expected; it returns Unit
     * because registerDependencies does.
     */
    override fun invoke(moduleScope: ScopeDSL) = registerDependencies(moduleScope)

    /**
     * Koin only records definitions here and builds nothing until the first get. Because of this,
     * a builder may resolve a type that is registered further down, and reordering these lines
     * does not change when anything is created.
     */
    private fun registerDependencies(module: ScopeDSL) {
        // As a factory, every lookup builds a separate ExoPlayer. Code that needs one shared
        // player must keep its reference or go through a scoped holder such as the adapter below.
        module.factory<ExoPlayer> { ExoPlayerDefinition(this, it) }

        // The first lookup in a scope runs the builder, and later lookups return the cached
        // adapter. Parameters passed to those later gets are never seen, because `it` is only read
        // on the first creation.
        module.scoped<ExoPlayerAdapter2> { ExoPlayerConfigFactory(this, it) }

        module.scoped<SessionProvider> { SessionFactory(this, it) }

        module.scoped<PlayerDebugViewManager> { PlayerDebugViewManagerFactory(this, it) }

        module.scoped<KeyPatternTracker> { KeyPatternTrackerFactory(this, it) }

        module.scoped<TouchPatternTracker> { TouchPatternTrackerFactory(this, it) }

        // The TypeQualifier only names the definition; the stored type is whatever the builder
        // returns. A lookup must give both this qualifier and that return type, and PlayerEvent
        // need not be the instance's own class.
        module.scoped(TypeQualifier(PlayerEvent::class)) { AppModule.KoinModuleDefinition.PlayerCoreFactory(this, it) }

        // This definition is keyed by a qualifier declared outside this function, so a lookup must
        // pass that same qualifier value to reach it.
        module.scoped(adCompleteQualifier) { SignalDefinition(this, it) }

        // The two OverlayEvent subclasses serve as distinct qualifiers here and below. The two
        // definitions stay separate keys even if their builders return the same type.
        module.scoped(TypeQualifier(OverlayEvent.OverlayIdleEvent::class)) { OverlayStateFactory(this, it) }

        module.scoped(TypeQualifier(AdEvent::class)) { AppModule.KoinModuleDefinition.AdsPlayerFactory(this, it) }

        module.scoped(TypeQualifier(CastState::class)) { AppModule.KoinModuleDefinition.CastStateFactory(this, it) }

        // Like the other qualified entries, this one is only reachable with
        // TypeQualifier(PlayerEvent2::class). Because of that, it cannot clash with the
        // PlayerEvent definition above.
        module.scoped(TypeQualifier(PlayerEvent2::class)) { VideoEventRelayFactory(this, it) }

        module.scoped(TypeQualifier(PlayNextEvent::class)) { PlayNextQueueFactory(this, it) }

        module.scoped(TypeQualifier(OverlayEvent.OverlayResetEvent::class)) { OverlayEventQueueFactory(this, it) }

        module.scoped<NetworkMonitor> { ConnectivityMonitorFactory(this, it) }

        module.scoped<CaptionsSettings> { CaptionsSettingsFactory(this, it) }

        module.scoped<NetworkStatus> { NetworkStatusDefinition(this, it) }

        module.scoped<PlaylistRepository> { PlaylistDefinition(this, it) }

        module.scoped<PlayerEventBridge> { PlayerEventBridgeDefinition(this, it) }

        module.scoped<ExoPlayerController> { PlayerControllerFactory(this, it) }

        module.scoped<ExoPlayerLifecycleObserver> { ExoPlayerLifecycleObserverFactory(this, it) }

        module.scoped<PlaybackListener> { PlaybackListenerFactory(this, it) }

        module.scoped<ExoPlaybackState> { ExoPlaybackStateFactory(this, it) }

        module.scoped<DebugInfoStore> { DebugInfoStoreFactory(this, it) }

        module.scoped<TriggerPatternLoader> { TriggerPatternLoaderFactory(this, it) }

        module.scoped<DebugInformationTrackerProvider> { DebugTrackerProviderFactory(this, it) }

        module.scoped<SegmentInformationTracker> { SegmentInformationTrackerFactory(this, it) }

        module.scoped<TracksInformationTracker> { TracksInformationTrackerFactory(this, it) }

        module.scoped<ErrorInformationTracker> { ErrorInformationTrackerFactory(this, it) }

        module.scoped<CastController> { CastControllerFactory(this, it) }

        module.scoped<CastEventSource> { CastEventSourceFactory(this, it) }

        module.scoped<PlayerPresenter> { PlayerPresenterFactory(this, it) }

        module.scoped<PlaybackEventFilter> { PlaybackEventFilterFactory(this, it) }

        module.scoped<TrackSelectionViewFactory> { AppModule.KoinModuleDefinition.TrackSelectionFactory(this, it) }

        module.scoped<TrackProvider> { TrackProviderFactory(this, it) }

        // Koin calls the onClose block with the cached instance, typed as nullable, when the scope
        // closes. AudioReleaseAction therefore receives a possibly null AudioTracksController and
        // runs once per scope that created one.
        module.scoped<AudioTracksController> { AudioFactory(this, it) } onClose {
            AudioReleaseAction(it)
        }

        // This controller has no close hook, so nothing here releases it when the scope ends. Only
        // AudioTracksController above gets a release action.
        module.scoped<AudioTrackController> { AudioTrackControllerDefinition(this, it) }

        // Same close pattern as the audio controller: CaptionsReleaseAction gets the scope's
        // cached selector, typed as nullable, when the scope closes.
        module.scoped<CaptionTrackSelector> { CaptionTrackSelectorFactory(this, it) } onClose {
            CaptionsReleaseAction(it)
        }

        module.scoped<TextTrackController> { TextTrackControllerDefinition(this, it) }

        module.scoped<TrackSelectionView> { AudioSelectionViewHandlerFactory(this, it) }

        module.scoped<TrackSelectionPresenter2> { TrackSelectionManagerDefinition(this, it) }

        module.scoped<PartnerView> { PartnerViewFactory(this, it) }

        module.scoped<TrackSelectionCallback> { AppModule.KoinModuleDefinition.PlayerUtilsFactory(this, it) }

        // TrackHelper is a factory, so callers get a fresh helper each time. Any state it keeps is
        // not shared between them.
        module.factory<TrackHelper> { TrackHelperFactory(this, it) }

        module.scoped<VideoAboutToEndManager> { VideoAboutToEndManagerFactory(this, it) }

        module.scoped<SkipSectionManager> { SkipSectionManagerFactory(this, it) }

        module.scoped<PlaybackTimingTracker> { PlaybackTimingTrackerFactory(this, it) }

        module.scoped<VideoPlayerController> { VideoPlayerFactory(this, it) }

        // AppSettings is rebuilt on every lookup rather than cached for the scope.
        module.factory<AppSettings> { AppSettingsFactory(this, it) }

        // The controls, overlay and view entries from here to PlayerControlsView2 are factories.
        // Each lookup gets a new binder or view, while the scoped objects those builders resolve
        // are shared within the scope.
        module.factory<PlayerControlsBinder> { PlayerControlsBinderFactory(this, it) }

        module.factory<CastOverlay.Factory> { ControlsActionHandlerFactory(this, it) }

        module.factory<ControlsBinder> { ControlsBinderFactory(this, it) }

        module.factory<OverlayVisibilityController> { OverlayFactory(this, it) }

        module.factory<PlayerControlsView> { AppModule.KoinModuleDefinition.PlayerControlsFactory(this, it) }

        module.factory<PlayerControlsDispatcher> { PlayerControlsDispatcherFactory(this, it) }

        module.factory<TimeBarScrubListener> { AppModule.KoinModuleDefinition.TimeBarScrubListenerFactory(this, it) }

        module.factory<PlayerOverlayManager> { PlayerOverlayManagerFactory(this, it) }

        module.factory<PlayerControlsView2> { ControlsViewFactory(this, it) }

        // The ad plugin is scoped, so every component in one player scope that resolves it gets
        // the same instance.
        module.scoped<AdTechPlugin> { AdTechPluginFactory(this, it) }

        // One DefaultTrackSelector per scope; components that resolve it within the scope share
        // the same selector.
        module.scoped<DefaultTrackSelector> { TrackSelectorDefinition(this, it) }

        // AdClient is a factory, so two lookups return two separate clients.
        module.factory<AdClient> { AdClientDefinition(this, it) }

        // The time converter is cached per scope, so every component in the scope that resolves it
        // shares one instance.
        module.scoped<PlaybackTimeConverter> { PlaybackTimeConverterDefinition(this, it) }

        module.scoped<CastAdsHandler> { CastAdsDefinition(this, it) }

        module.scoped<CastErrorHandler> { CastErrorDefinition(this, it) }

        module.scoped<PlaybackPositionWaiter> { PlaybackPositionWaiterFactory(this, it) }

        module.scoped<MobileNetworkCallback> { MobileNetworkCallbackFactory(this, it) }

        module.scoped<LifecycleObserverRegistry> { LifecycleObserverRegistryFactory(this, it) }

        module.scoped<IntegrationTestHelper> { IntegrationTestHelperFactory(this, it) }

        module.scoped<MediaSessionManager> { MediaSessionFactory(this, it) }

        module.scoped<MediaSessionMetadataBuilder> { MediaSessionMetadataFactory(this, it) }

        module.scoped<MediaSessionConnector2> { MediaSessionControllerFactory(this, it) }

        module.scoped<DebugOverlayManager> { DebugOverlayControllerFactory(this, it) }

        // The type argument fixes the lambda's return type, so whatever this builder produces must
        // be a BackoffRecoveryUseCase; the same holds for RestartRecoveryUseCase below.
        module.scoped<BackoffRecoveryUseCase> { AppModule.KoinModuleDefinition.ErrorRecoveryUseCaseFactory(this, it) }

        // Each recovery use case is scoped, so one instance of each exists per scope. Components
        // in that scope that resolve a use case share it.
        module.scoped<ResetRecoveryUseCase> { ResetRecoveryUseCaseFactory(this, it) }

        module.scoped<RestartRecoveryUseCase> { AppModule.KoinModuleDefinition.ErrorRecoveryDispatcherFactory(this, it) }

        module.scoped<BehindLiveWindowUseCase> { BehindLiveWindowUseCaseFactory(this, it) }

        module.scoped<SeekRecoveryUseCase> { SeekRecoveryUseCaseFactory(this, it) }

        module.scoped<ReloadRecoveryUseCase> { ReloadRecoveryUseCaseFactory(this, it) }

        module.scoped<PlaylistRecoveryUseCase> { PlaylistRecoveryUseCaseFactory(this, it) }

        // The registrar has no close hook of its own and is cached like the other scoped entries.
        module.scoped<ErrorRecoveryRegistrar> { ErrorRecoveryDefinition(this, it) }

        module.scoped<ContentRatingController> { ContentRatingFactory(this, it) }

        module.scoped<PauseAdController> { PauseAdFactory(this, it) }

        module.scoped<InteractiveAdController> { InteractiveAdControllerDefinition(this, it) }

        // The registrar is released through the router on scope close. Recovery use cases
        // registered with it therefore do not outlive the player scope.
        module.scoped<ErrorRecoveryRouter> { ErrorRecoveryFactory(this, it) } onClose {
            // The action receives the scope's cached router, typed as nullable, when the scope
            // closes.
            ErrorRecoveryReleaseAction(it)
        }

        // The calculator and the manifest and timeline helpers that follow are factories. Each
        // lookup yields a new object with nothing carried over from earlier ones.
        module.factory<ScrubberPositionCalculator> { ScrubberPositionCalculatorDefinition(this, it) }

        module.factory<MetadataHandlerFactory> { ManifestMetadataDefinition(this, it) }

        module.factory<MetadataProviderFactory> { ManifestMetadataFactory(this, it) }

        // TimelineParser is the last factory registered, and a fresh parser is built per lookup.
        module.factory<TimelineParser> { TimelineParserFactory(this, it) }
    }
}
