/*
 * Lists the downloads sheet's navigation outcomes: close it, open the offline player for a
 * download, or open a modal page route.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads

sealed class DownloadsNavigation {
    object Closed : DownloadsNavigation()

    data class OpenOfflinePlayer(
        val contentId: String,
        val videoId: String,
        val downloadId: String
    ) : DownloadsNavigation()

    data class OpenCMSModalPage(
        val pageRoute: String
    ) : DownloadsNavigation()
}
