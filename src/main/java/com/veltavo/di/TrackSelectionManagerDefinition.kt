/*
 * Koin definition that exposes a TrackSelectionPresenter under the TrackSelectionPresenter2 type
 * and wires it with audio, caption and combined selection view handlers plus a selection view
 * provider.
 */
package com.veltavo.di

import com.veltavo.tracks.selection.TrackSelectionPresenter
import com.veltavo.tracks.selection.TrackSelectionPresenter2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrackSelectionManagerDefinition : Function2<Scope, ParametersHolder, TrackSelectionPresenter2> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TrackSelectionPresenter2 {
        // Callers asking for TrackSelectionPresenter2 receive this implementation, and all four
        // arguments resolve by parameter type without qualifiers.
        return TrackSelectionPresenter(
            audioSelectionViewHandler = scope.get(),
            captionSelectionViewHandler = scope.get(),
            combinedSelectionViewHandler = scope.get(),
            selectionViewProvider = scope.get()
        )
    }
}
