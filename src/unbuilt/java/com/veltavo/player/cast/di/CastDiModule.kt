/*
 * Wires the Cast subsystem into Koin. A single gives one shared instance per container, a factory
 * builds a new object on every lookup, and each get() resolves a constructor argument by its type
 * from this same graph. The CastContext, state monitor and interactor are built eagerly when Koin
 * starts, which also builds the singletons they need. The rest are built on first request. Bound
 * definitions expose one instance under a second type, and close hooks stop the monitor and
 * release the interactor when Koin closes them.
 */
package com.veltavo.player.cast.di

import androidx.mediarouter.media.MediaRouter
import com.veltavo.player.cast.CastController
import com.veltavo.player.cast.CastMediaLoader
import com.veltavo.player.cast.audio.AudioTrackController
import com.veltavo.player.cast.audio.DefaultAudioTrackHandler
import com.veltavo.player.cast.button.CastButtonBinder
import com.veltavo.player.cast.button.DefaultCastButtonBinder
import com.veltavo.player.cast.captions.CaptionsController
import com.veltavo.player.cast.captions.DefaultCaptionTrackHandler
import com.veltavo.player.cast.channel.DefaultCastMessageChannel
import com.veltavo.player.cast.command.CastCommandController
import com.veltavo.player.cast.command.DefaultCastCommandHandler
import com.veltavo.player.cast.dialog.CastDialogLauncher
import com.veltavo.player.cast.dialog.CastDialogManager
import com.veltavo.player.cast.events.CastEventSource
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.player.cast.interactor.CastInteractorImpl
import com.veltavo.player.cast.receiver.CastStatusHandler
import com.veltavo.player.cast.receiver.ReceiverChannel
import com.veltavo.player.cast.receiver.ReceiverRegistry
import com.veltavo.player.cast.session.CastSessionListener
import com.veltavo.player.cast.session.CastSessionTracker
import com.veltavo.player.cast.state.CastStateMonitor
import com.veltavo.player.cast.utils.CastAppIdProvider
import com.veltavo.player.cast.utils.CastInitializer
import com.veltavo.player.cast.utils.CastSessionProvider
import com.veltavo.player.cast.utils.CastUtilsMarker
import com.veltavo.player.cast.utils.MainThreadScheduler
import com.google.android.gms.cast.framework.CastContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.dsl.onClose

/**
 * Koin module for Cast-related dependencies.
 *
 * Defines and provides all Cast-specific dependencies including interactors, controllers,
 * session management components, and utility classes.
 *
 * Provides dependencies for all Cast subsystems including:
 * - Cast context and session manager
 * - Session management and tracking
 * - Media operations and state management
 * - Track handlers (audio/captions)
 * - Button and dialog management
 * - Receiver registration and message handling
 *
 * A [android.content.Context] must be available in Koin, as several definitions resolve it.
 */
public val castModule: Module = module {
    // Needs an Android Context from Koin and is built at start, so the shared Cast context exists
    // before anything that resolves it.
    single(createdAtStart = true) { CastContext.getSharedInstance(get()) }
    // The close hook receives a nullable instance, hence the safe call before stop().
    single(createdAtStart = true) { CastStateMonitor(get()) } onClose { it?.stop() }
    // Reads the session manager off the CastContext singleton, so resolving it first resolves that
    // definition.
    single { get<CastContext>().sessionManager }
    factory { MediaRouter.getInstance(get()) }
    factory { CastAppIdProvider(get()) }
    factory<CastDialogLauncher> { CastDialogManager() }
    // As factories, the registry and the receiver channel are built fresh for each consumer, so no
    // state is shared through Koin.
    factory { ReceiverRegistry() }
    factory { CastSessionListener() }
    factory<CastSessionProvider> { MainThreadScheduler() }
    factory { CastSessionTracker(get(), get()) }
    single { CastStatusHandler(get(), get(), get()) }
    factory { ReceiverChannel() }
    // Lookups of DefaultAudioTrackHandler and AudioTrackController return this same instance, and
    // the caption handler below works the same way.
    single {
        DefaultAudioTrackHandler(get(), get(), get(), get())
    } bind AudioTrackController::class
    single {
        DefaultCaptionTrackHandler(get(), get(), get(), get())
    } bind CaptionsController::class
    factory<CastButtonBinder> { DefaultCastButtonBinder(get(), get()) }
    factory<CastCommandController> { DefaultCastCommandHandler(get(), get()) }
    single {
        CastController(get(), get(), get(), get(), get())
    } bind CastEventSource::class
    // Built at start, so all eight constructor dependencies are resolved then, and release() runs
    // when Koin closes the singleton.
    single<CastInteractor>(createdAtStart = true) {
        CastInteractorImpl(get(), get(), get(), get(), get(), get(), get(), get())
    } onClose { it?.release() }
    // CastInitializer is referenced without a constructor call, so every CastUtilsMarker lookup
    // yields that one object.
    single<CastUtilsMarker> { CastInitializer }
    single { DefaultCastMessageChannel(get()) }
    single { CastMediaLoader(get()) }
}
