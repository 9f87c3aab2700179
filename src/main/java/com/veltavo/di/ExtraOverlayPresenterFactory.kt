/*
 * Builds the ExtraOverlay used for content rating by returning a ContentRatingPresenter wired to a
 * visibility callback supplied by the caller.
 */
package com.veltavo.di

import com.veltavo.contentrating.ContentRatingPresenter
import com.veltavo.overlay.extraoverlay.ExtraOverlay
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExtraOverlayPresenterFactory : (Scope, ParametersHolder) -> ExtraOverlay {
    override fun invoke(scope: Scope, params: ParametersHolder): ExtraOverlay {
        // The caller must pass the VisibilityCallback as parameter 0.
        val view = params.elementAt<ExtraOverlay.VisibilityCallback>(0, ExtraOverlay.VisibilityCallback::class)

        // Both untyped get() calls take their types from the presenter's constructor; the second
        // one resolves from the "playerSession" scope rather than the current one.
        return ContentRatingPresenter(
            view,
            scope.get(),
            scope.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier).get()
        )
    }
}
