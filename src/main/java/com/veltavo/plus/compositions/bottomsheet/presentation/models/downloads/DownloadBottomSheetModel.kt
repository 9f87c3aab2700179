/*
 * Models every state a download bottom sheet can show, as a sealed hierarchy so a `when` over it
 * can be exhaustive. Idle and LoadingContent come before any content is known. Each later state
 * pairs a shared metadata record with click callbacks, so the UI can render buttons without
 * knowing how the actions run. The two page families differ mainly in their navigation callback:
 * one leads to downloads, the other to the show.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads

import com.veltavo.plus.components.presentation.models.images.ImageBlobState

/**
 * Because the class is sealed, a `when` over it must handle Idle, LoadingContent and every leaf of
 * both page families, or else add an else branch.
 */
sealed class DownloadBottomSheetModel {
    object Idle : DownloadBottomSheetModel()

    /**
     * Holds only the id and the page it came from, with no metadata or callbacks, so the sheet has
     * nothing to act on until a page state replaces it.
     */
    data class LoadingContent(
        val contentId: String,
        val sourcePage: DownloadSource
    ) : DownloadBottomSheetModel()

    /**
     * Groups every state that carries metadata, so matching on this type covers both page families
     * at once.
     */
    sealed class DownloadBottomSheetState : DownloadBottomSheetModel() {

        sealed class DownloadsPageState : DownloadBottomSheetState() {

            data class Downloaded(
                val metadata: DownloadBottomSheetMetadata,
                val onPlayClicked: () -> Unit,
                val onGoToDownloadsClicked: () -> Unit,
                val onDeleteClicked: () -> Unit
            ) : DownloadsPageState()

            data class InProgress(
                val metadata: DownloadBottomSheetMetadata,
                val onGoToDownloadsClicked: () -> Unit,
                val onCancelClicked: () -> Unit
            ) : DownloadsPageState()

            data class Failed(
                val metadata: DownloadBottomSheetMetadata,
                val onRetryDownloadClicked: () -> Unit,
                val onGoToDownloadsClicked: () -> Unit,
                val onDeleteClicked: () -> Unit
            ) : DownloadsPageState()

            data class Expired(
                val metadata: DownloadBottomSheetMetadata,
                val onRenewDownloadClicked: () -> Unit,
                val onGoToDownloadsClicked: () -> Unit,
                val onDeleteClicked: () -> Unit
            ) : DownloadsPageState()

            data class WaitingForConnection(
                val metadata: DownloadBottomSheetMetadata,
                val onGoToDownloadsClicked: () -> Unit,
                val onCancelClicked: () -> Unit
            ) : DownloadsPageState()

            data class Queued(
                val metadata: DownloadBottomSheetMetadata,
                val onGoToDownloadsClicked: () -> Unit,
                val onCancelClicked: () -> Unit
            ) : DownloadsPageState()
        }

        /**
         * Has the same set of states as DownloadsPageState, but its navigation callbacks lead to
         * the show instead of to downloads.
         */
        sealed class ShowPageState : DownloadBottomSheetState() {

            data class Downloaded(
                val metadata: DownloadBottomSheetMetadata,
                val onPlayClicked: () -> Unit,
                val onGoToShowClicked: () -> Unit,
                val onDeleteClicked: () -> Unit
            ) : ShowPageState()

            data class InProgress(
                val metadata: DownloadBottomSheetMetadata,
                val onGoToShowClicked: () -> Unit,
                val onCancelClicked: () -> Unit
            ) : ShowPageState()

            data class Failed(
                val metadata: DownloadBottomSheetMetadata,
                val onRetryDownloadClicked: () -> Unit,
                val onGoToShowClicked: () -> Unit,
                val onDeleteClicked: () -> Unit
            ) : ShowPageState()

            data class Expired(
                val metadata: DownloadBottomSheetMetadata,
                val onRenewDownloadClicked: () -> Unit,
                val onGoToShowClicked: () -> Unit,
                val onDeleteClicked: () -> Unit
            ) : ShowPageState()

            /**
             * Unlike its DownloadsPageState counterpart and the other show states, this one takes
             * no go-to-show callback, so cancel is the only action it can offer.
             */
            data class WaitingForConnection(
                val metadata: DownloadBottomSheetMetadata,
                val onCancelClicked: () -> Unit
            ) : ShowPageState()

            data class Queued(
                val metadata: DownloadBottomSheetMetadata,
                val onGoToShowClicked: () -> Unit,
                val onCancelClicked: () -> Unit
            ) : ShowPageState()
        }
    }

    /**
     * The two DRM durations are plain Ints, one counted in days for content and one in hours for
     * playback, and no range is enforced here.
     */
    data class DownloadBottomSheetMetadata(
        val contentId: String,
        val season: Season,
        val episode: Episode,
        val hasSeasonEpisodeSeparator: Boolean,
        val title: String,
        val channelLogo: ImageBlobState?,
        val contentDrmDaysDuration: Int,
        val playbackDrmHoursDuration: Int
    ) {
        /**
         * A missing season is the separate NoSeason object rather than null or a zero number, so
         * SeasonNumber(0) stays a real value.
         */
        sealed class Season {
            object NoSeason : Season()
            data class SeasonNumber(val seasonNumber: Int) : Season()
        }

        /**
         * Follows the same pattern as Season, and the two are independent, so an episode number
         * may appear alongside NoSeason.
         */
        sealed class Episode {
            object NoEpisode : Episode()
            data class EpisodeNumber(val episodeNumber: Int) : Episode()
        }
    }
}
