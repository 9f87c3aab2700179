/*
 * Builds the play-next presenter from a view passed by the caller, plus the tracker, resource
 * helper, cast controller and overlay reset subject resolved through Koin.
 */
package com.veltavo.di

import com.veltavo.cast.playnext.PlayNextController
import com.veltavo.overlay.OverlayEvent
import com.veltavo.playnext.PlayNextPresenter
import com.veltavo.playnext.PlayNextController as PlayNextPresenterContract
import com.veltavo.playnext.PlayNextTracker
import com.veltavo.utils.ResourceHelper
import com.veltavo.videoplayer.EventSubject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Two types are named PlayNextController here. The playnext one is aliased as
 * PlayNextPresenterContract and is the return type, while the cast one is injected as a
 * dependency.
 */
object PlayNextPresenterFactory : (Scope, ParametersHolder) -> PlayNextPresenterContract {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayNextPresenterContract {
        val view = params.elementAt<PlayNextPresenterContract.PlayNextView>(
            0,
            PlayNextPresenterContract.PlayNextView::class
        )

        // The reset subject comes from the "playerSession" scope, and its TypeQualifier of
        // OverlayResetEvent must match the qualifier it was declared with. The view must be
        // parameter 0.
        return PlayNextPresenter(
            scope.get<PlayNextTracker>(),
            scope.get<ResourceHelper>(),
            scope.get<PlayNextController>(),
            scope.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier).get<EventSubject<OverlayEvent.OverlayResetEvent>>(
                qualifier = TypeQualifier(OverlayEvent.OverlayResetEvent::class)
            ),
            view
        )
    }
}
