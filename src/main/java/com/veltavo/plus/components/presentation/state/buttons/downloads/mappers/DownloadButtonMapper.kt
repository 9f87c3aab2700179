package com.veltavo.plus.components.presentation.state.buttons.downloads.mappers

import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.downloads.downloader.domain.models.DownloadState2
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps a content's download state, paired with its content id, to the state of its download button.
 * Progress goes from the downloader's percent to the button's 0..1; every state shares defaultAction.
 */
class DownloadButtonMapper(
    private val defaultAction: (String) -> Unit = {}
) : Mapper<Pair<DownloadState2, String>, DownloadButtonState> {

    override fun map(param: Pair<DownloadState2, String>): DownloadButtonState {
        val (state, id) = param
        return when (state) {
            is DownloadState2.Idle -> DownloadButtonState.Download(id, defaultAction)
            is DownloadState2.Queued -> DownloadButtonState.Pending(id, defaultAction)
            is DownloadState2.Downloading -> DownloadButtonState.Downloading(id, state.progress / 100f, defaultAction)
            is DownloadState2.Paused -> DownloadButtonState.Interrupted(id, state.progress / 100f, defaultAction)
            is DownloadState2.Downloaded -> DownloadButtonState.Complete(id, defaultAction)
            is DownloadState2.Expired -> DownloadButtonState.Expired(id, defaultAction)
            is DownloadState2.Failed -> DownloadButtonState.Failed(id, defaultAction)
        }
    }
}
