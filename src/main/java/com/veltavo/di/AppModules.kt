/*
 * Declares the Koin modules for the player, for DRM license handling and for casting, plus the
 * string qualifiers that tell apart bindings of the same type. Lookups must pass the same
 * qualifier that a binding was registered with. Definitions registered with single give one shared
 * instance, while factory builds a new one on every lookup. The DRM definitions take runtime
 * parameters that the caller supplies when resolving them.
 */
package com.veltavo.di

import com.veltavo.contentrating.ContentRatingPresenter
import com.veltavo.drm.DrmSessionProvider2 as DrmProvider
import com.veltavo.drm.DrmSessionProvider
import com.veltavo.drm.LicenseDrmCallback
import com.veltavo.exoplayer.AlexaConfig
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.playerview.PlayerViewHolder
import com.veltavo.skipsection.SkipSection
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.onClose
import org.koin.dsl.module
import okhttp3.OkHttpClient

/**
 * Used for the scheduler binding below; a scheduler requested without this qualifier will not
 * match it.
 */
val mainThreadQualifier = StringQualifier("main_thread")

/**
 * Qualifies the SDK version binding, which would otherwise collide with other values of the same
 * type.
 */
val androidSdkVersionQualifier = StringQualifier("android_sdk_version")

/**
 * Separates the main-looper handler from the plain handler binding registered just above it.
 */
val handlerWithMainLooperQualifier = StringQualifier("handler_with_main_looper")

val adCompleteQualifier = StringQualifier("ad_complete")

/**
 * The player: what a player view resolves on its own (ad controller, lifecycle presenter, plugin
 * relay, error handler, media sources and the shared helpers), and the "playerSession" scope that
 * holds one playback's objects.
 */
val playerModule = module {
    single { AudioSingleton(this, it) }
    factory { ConnectivityFactory(this, it) }
    factory { ContextHandlerFactory(this, it) }
    factory { DeviceInfoFactory(this, it) }
    // When Koin drops this single, the onClose callback passes the instance to
    // ExtraOverlayReleaser.
    single { ExtraOverlaySingleton(this, it) } onClose { ExtraOverlayReleaser(it) }
    factory { FullScreenHandlerFactory(this, it) }
    single { GsonFactory(this, it) }
    factory { HandlerFactory(this, it) }
    factory(handlerWithMainLooperQualifier) { MainLooperHandlerFactory(this, it) }
    factory { HdmiModeFactory(this, it) }
    factory { LayoutInflaterFactory(this, it) }
    single { LifecycleSingleton(this, it) }
    factory { MediaPlayerViewPresenterFactory(this, it) }
    single { PlayerSharedPreferencesSingleton(this, it) }
    factory { PlayerViewModelFactory(this, it) }
    single { RemoteConfigSingleton(this, it) }
    // Registered as single, so one instance is kept despite the factory name.
    single { FeatureFlagProviderFactory(this, it) }
    factory { ResourceHelperFactory(this, it) }
    factory { VolumeObserverFactory(this, it) }
    factory { VisibilityControllerFactory(this, it) }
    factory { ControlsVisibilityListenerFactory(this, it) }
    factory { ControlsVisibilityOverlayFactory(this, it) }
    factory { OverlayStateRestorerFactory(this, it) }
    factory { ExoPlayerAdapterFactory(this, it) }
    factory { SeekMediatorFactory(this, it) }
    factory { PlayNextTrackerFactory(this, it) }
    factory { PlayNextFactory(this, it) }
    factory { PlayNextPresenterFactory(this, it) }
    factory { PlayerErrorHandlerFactory(this, it) }
    factory { PlayerApiPluginFactory(this, it) }
    factory(mainThreadQualifier) { SchedulerFactory(this, it) }
    factory(androidSdkVersionQualifier) { SdkVersionFactory(this, it) }
    factory { SsaiControllerFactory(this, it) }
    factory { DeviceModelFactory(this, it) }
    factory { AdsManagerFactory(this, it) }
    factory { PlayerLifecycleFactory(this, it) }
    // Bound under the ContentRatingPresenter type qualifier; only lookups that pass that qualifier
    // receive this presenter.
    factory(TypeQualifier(ContentRatingPresenter::class)) { ExtraOverlayPresenterFactory(this, it) }
    factory { MediaSourceFactory(this, it) }
    // Explicitly bound as SkipSection, a separate key from the inferred-type binding on the next
    // line.
    factory<SkipSection> { SkipSectionPresenterFactory(this, it) }
    factory { SkipSectionFactory(this, it) }
    // The player's switches: the attributes of the player view being built, the rest at their defaults.
    factory { AlexaConfig(playerViewAttributes = PlayerViewHolder.getView()) }
    // Objects defined here live as long as the scope opened with this qualifier and are dropped
    // when it closes.
    scope(PlayerDiQualifiers.playerScopeQualifier) { KoinModuleDefinition(this) }
}

val drmModule = module {

    // A new client is built each time, so every license callback gets its own client.
    factory { OkHttpClient() }

    // The caller must pass the license URL as a parameter. With the second argument false, a
    // license URL carried by the key request takes precedence, and this URL is used only when the
    // request has none.
    factory { (licenseUrl: String) ->
        HttpMediaDrmCallback(licenseUrl, false, DefaultHttpDataSource.Factory().setUserAgent("exo"))
    }

    // The license callback is built over the default HTTP callback.
    factory { (config: PlayerItemDrm, httpDefaultCallback: HttpMediaDrmCallback) ->
        LicenseDrmCallback(config, httpDefaultCallback, get<OkHttpClient>())
    }

    // Registered under the DrmSessionProvider2 alias, so consumers request that type and receive a
    // DrmSessionProvider built from the passed config.
    factory<DrmProvider> { (config: PlayerItemDrm) ->
        DrmSessionProvider(config)
    }
}

val castModule = module {
    // Each lookup asks CastInteractor.getInstance() again and returns whatever instance it hands
    // back.
    factory { CastInteractor.getInstance() }
}
