/*
 * Koin definition that fills the audio track controller role with a handler combining audio and
 * caption track selection.
 */
package com.veltavo.di

import com.veltavo.audio.AudioTracksController
import com.veltavo.captions.CaptionTrackSelector
import com.veltavo.tracks.selection.AudioTrackController
import com.veltavo.tracks.selection.CombinedSelectionViewHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AudioTrackControllerDefinition : Function2<Scope, ParametersHolder, AudioTrackController> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AudioTrackController {
        // The resources wrapper is resolved by the parameter's inferred type, so the scope must
        // hold a definition for that type.
        return CombinedSelectionViewHandler(
            // both selectors are resolved by their concrete types
            audioTrackManager = scope.get<AudioTracksController>(),
            captionTrackManager = scope.get<CaptionTrackSelector>(),
            resourcesWrapper = scope.get()
        )
    }
}
