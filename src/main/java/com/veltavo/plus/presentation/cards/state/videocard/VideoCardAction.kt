/*
 * Lists the actions a video card store can receive: setting content with its callbacks, updating a
 * download state for one content id, and resetting it.
 */
package com.veltavo.plus.presentation.cards.state.videocard

import com.veltavo.plus.downloads.downloader.domain.models.DownloadState2
import com.veltavo.plus.presentation.state.ViewAction
import com.veltavo.plus.presentation.video.models.ListVideoModel

internal abstract class VideoCardAction : ViewAction {

    /**
     * Callbacks for navigation, more info and download arrive in the same action as the content.
     */
    data class SetContent(
        val content: ListVideoModel,
        val navigateTo: (id: String) -> Unit,
        val showMoreInfo: () -> Unit,
        val startDownload: () -> Unit,
        val focus: Boolean
    ) : VideoCardAction()

    data class UpdateDownloadState(
        val downloadState: DownloadState2,
        val contentId: String,
        val openDownloadInfo: (id: String) -> Unit
    ) : VideoCardAction()

    /**
     * Carries the content again, together with a new download callback.
     */
    data class ResetDownloadState(
        val content: ListVideoModel,
        val startDownload: () -> Unit
    ) : VideoCardAction()
}
