/*
 * Wraps each Video the collected flow emits in LoadAction.LoadVideo and emits it on the given
 * PlayerViewModel3's overlayState, one action per video.
 */
package com.veltavo.plus.presentation.viewmodel.player

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.presentation.viewmodel.model.LoadAction
import kotlinx.coroutines.flow.FlowCollector

class VideoCollector(private val viewModel: PlayerViewModel3) : FlowCollector<Video> {
    override suspend fun emit(value: Video) {
        viewModel.overlayState.emit(LoadAction.LoadVideo(value))
    }
}
