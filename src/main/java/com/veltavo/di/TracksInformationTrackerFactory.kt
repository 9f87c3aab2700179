/*
 * Koin definition that builds a TracksInformationTracker from the audio and caption track
 * controllers, the DebugInfoStore and the PlayerDebugViewManager, each resolved from the scope by
 * class.
 */
package com.veltavo.di

import com.veltavo.debugoverlay.DebugInfoStore
import com.veltavo.debugoverlay.PlayerDebugViewManager
import com.veltavo.audio.AudioTracksController
import com.veltavo.captions.CaptionTrackSelector
import com.veltavo.debugoverlay.tracking.TracksInformationTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TracksInformationTrackerFactory : Function2<Scope, ParametersHolder, TracksInformationTracker> {
    override fun invoke(
        `$this$scoped`: Scope,
        it: ParametersHolder
    ): TracksInformationTracker {
        // Named arguments bind each lookup to its constructor parameter, so the order here does
        // not matter. No lookup uses a qualifier, so each type needs one unqualified definition in
        // reach.
        return TracksInformationTracker(
            audioTrackManager = `$this$scoped`.get(AudioTracksController::class, null, null),
            captionTrackManager = `$this$scoped`.get(CaptionTrackSelector::class, null, null),
            extraDebugInfoHelper = `$this$scoped`.get(DebugInfoStore::class, null, null),
            playerDebugViewManager = `$this$scoped`.get(PlayerDebugViewManager::class, null, null),
        )
    }
}
