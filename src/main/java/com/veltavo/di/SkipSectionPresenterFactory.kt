/*
 * Builds the skip intro/recap presenter, exposed as the aliased SkipSection2 type, from a listener
 * supplied by the caller. The overlay state store, main-thread handler and SkipSectionController
 * come from the resolving scope. The reset event subject and controls dispatcher come from the
 * shared "playerSession" scope, which is opened if absent.
 */
package com.veltavo.di

import android.os.Handler
import com.veltavo.cast.skipsection.SkipSectionController
import com.veltavo.overlay.OverlayEvent
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.skipsection.SkipIntroRecapPresenter
import com.veltavo.skipsection.SkipSection as SkipSection2
import com.veltavo.videoplayer.EventSubject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object SkipSectionPresenterFactory : (Scope, ParametersHolder) -> SkipSection2 {
    override fun invoke(scope: Scope, params: ParametersHolder): SkipSection2 {
        // The listener must be passed as parameter 0.
        val view = params.elementAt<SkipSection2.SkipSectionListener>(0, SkipSection2.SkipSectionListener::class)
        val overlayEventState = scope.get<OverlayStateStore>()
        // This uses the same qualified lookup as the play-next factory, so both presenters receive
        // whichever reset subject the session scope holds under that qualifier.
        val resetEventsSubject = scope.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
            .get<EventSubject<OverlayEvent.OverlayResetEvent>>(qualifier = TypeQualifier(OverlayEvent.OverlayResetEvent::class))
        // handlerWithMainLooperQualifier selects which Handler definition Koin returns; an
        // unqualified get would look for a different definition.
        val mainThreadHandler = scope.get<Handler>(qualifier = handlerWithMainLooperQualifier)
        val controlsDispatcher = scope.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
            .get<PlayerControlsDispatcher>()
        val skipSectionController = scope.get<SkipSectionController>()

        // Arguments follow the presenter's constructor order, which differs from the order in
        // which the values were resolved above.
        return SkipIntroRecapPresenter(
            overlayEventState,
            resetEventsSubject,
            view,
            controlsDispatcher,
            mainThreadHandler,
            skipSectionController
        )
    }
}
