/*
 * Koin definition functions written as named objects, each shaped as a function from a Scope and a
 * ParametersHolder to one instance. Some build a new object with no dependencies, others resolve
 * their collaborators from the scope they are called with, so those collaborators must already be
 * registered there. None of them read the ParametersHolder. The two recovery use cases resolve the
 * same three dependencies in the same order, including a behavior store looked up under a type
 * qualifier.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.usecases.BackoffRecoveryUseCase
import com.veltavo.errors.recovery.usecases.RestartRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.player.cast.state.CastState
import com.veltavo.playerview.controls.CastOverlay
import com.veltavo.playerview.controls.PlayerControlsView
import com.veltavo.playerview.tracks.AudioSubtitlePopup
import com.veltavo.playerview.tracks.DefaultTrackSelectionViewProvider
import com.veltavo.playerview.tracks.TrackSelectionPopup
import com.veltavo.playerview.tracks.TrackSelectionViewFactory
import com.veltavo.playerview.tracks.TrackSwitchPopup
import com.veltavo.tracks.TrackSelectionCallback
import com.veltavo.tracks.TrackSelectorImpl
import com.veltavo.utils.TimeBarScrubListener
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import io.reactivex.Observable

object AppModule {

    object KoinModuleDefinition {

        /**
         * Builds the provider that picks a popup kind per track type: audio tracks get the
         * selection popup, captions get the switch popup, and the combined audio and subtitle view
         * gets its own popup.
         */
        object TrackSelectionFactory :
            Function2<Scope, ParametersHolder, TrackSelectionViewFactory> {
            override fun invoke(
                p1: Scope,
                p2: ParametersHolder
            ): TrackSelectionViewFactory {
                return DefaultTrackSelectionViewProvider().apply {
                    audioTrackSelectionViewFactory = TrackSelectionPopup.TrackSelectionPopupFactory
                    captionTrackSelectionViewFactory = TrackSwitchPopup.TrackSwitchPopupFactory
                    combinedTrackSelectionViewFactory = AudioSubtitlePopup.AudioSubtitlePopupFactory
                }
            }
        }

        /**
         * Each call returns a new, empty subject, so ad events reach a subscriber only if it holds
         * the same instance the publisher got.
         */
        object AdsPlayerFactory : Function2<Scope, ParametersHolder, EventSubject<AdEvent>> {
            override fun invoke(p1: Scope, p2: ParametersHolder): EventSubject<AdEvent> {
                return EventSubject()
            }
        }

        /**
         * Same as the ad subject: every invocation yields a separate subject, so sharing depends
         * on how the definition is registered.
         */
        object PlayerCoreFactory : Function2<Scope, ParametersHolder, EventSubject<PlayerEvent>> {
            override fun invoke(p1: Scope, p2: ParametersHolder): EventSubject<PlayerEvent> {
                return EventSubject()
            }
        }

        /**
         * The callback is backed by a new TrackSelectorImpl on each call, so selection state is
         * not carried between resolutions.
         */
        object PlayerUtilsFactory : Function2<Scope, ParametersHolder, TrackSelectionCallback> {
            override fun invoke(p1: Scope, p2: ParametersHolder): TrackSelectionCallback {
                return TrackSelectorImpl()
            }
        }

        /**
         * Creates a listener with no dependencies, a new one per call.
         */
        object TimeBarScrubListenerFactory : Function2<Scope, ParametersHolder, TimeBarScrubListener> {
            override fun invoke(p1: Scope, p2: ParametersHolder): TimeBarScrubListener {
                return TimeBarScrubListener()
            }
        }

        object PlayerControlsFactory :
            Function2<Scope, ParametersHolder, PlayerControlsView> {
            override fun invoke(p1: Scope, p2: ParametersHolder): PlayerControlsView {
                // The first argument's type is inferred from the constructor's first parameter, so
                // that type must be registered in the same scope; the track popup factory and cast
                // overlay factory are resolved by explicit type.
                return PlayerControlsView(
                    p1.get(),
                    p1.get<TrackSelectionViewFactory>(),
                    p1.get<CastOverlay.Factory>()
                )
            }
        }

        object CastStateFactory :
            Function2<Scope, ParametersHolder, Observable<CastState>> {
            override fun invoke(p1: Scope, p2: ParametersHolder): Observable<CastState> {
                // No new stream is built here: the interactor is resolved from the scope and its
                // state stream is returned, so every subscriber sees whatever that interactor
                // emits.
                return p1.get<CastInteractor>().getStateStream()
            }
        }

        object ErrorRecoveryUseCaseFactory :
            Function2<Scope, ParametersHolder, BackoffRecoveryUseCase> {
            override fun invoke(p1: Scope, p2: ParametersHolder): BackoffRecoveryUseCase {
                // The behavior store is requested under TypeQualifier(PlayerEvent2::class); if no
                // store is registered with that exact qualifier, Koin fails the resolution instead
                // of falling back to an unqualified one. The third argument's type comes from the
                // constructor.
                return BackoffRecoveryUseCase(
                    p1.get<ExoPlayerController>(),
                    p1.get<BehaviorStore<PlayerEvent2>>(TypeQualifier(PlayerEvent2::class)),
                    p1.get()
                )
            }
        }

        object ErrorRecoveryDispatcherFactory :
            Function2<Scope, ParametersHolder, RestartRecoveryUseCase> {
            override fun invoke(p1: Scope, p2: ParametersHolder): RestartRecoveryUseCase {
                // Resolves the same controller, qualified store and inferred third dependency as
                // the backoff use case, so both recovery paths observe one event store when it is
                // registered as a single.
                return RestartRecoveryUseCase(
                    p1.get<ExoPlayerController>(),
                    p1.get<BehaviorStore<PlayerEvent2>>(TypeQualifier(PlayerEvent2::class)),
                    p1.get()
                )
            }
        }
    }
}
