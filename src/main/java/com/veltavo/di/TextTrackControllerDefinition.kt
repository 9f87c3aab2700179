/*
 * Koin definition that returns a CaptionSelectionPresenter as the TextTrackController. It is built
 * from the CaptionTrackSelector and a second dependency whose type is inferred from the
 * exoPlayerEventHandler parameter.
 */
package com.veltavo.di

import com.veltavo.captions.CaptionTrackSelector
import com.veltavo.tracks.selection.CaptionSelectionPresenter
import com.veltavo.tracks.selection.TextTrackController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TextTrackControllerDefinition : Function2<Scope, ParametersHolder, TextTrackController> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TextTrackController {
        return CaptionSelectionPresenter(
            // resolved by its concrete type
            captionTrackManager = scope.get<CaptionTrackSelector>(),
            exoPlayerEventHandler = scope.get()
        )
    }
}
