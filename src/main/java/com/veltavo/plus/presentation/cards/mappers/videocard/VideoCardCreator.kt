/*
 * Turns a list video model into a finished card model. It first picks a download button state on
 * the caller's context, then switches to the default dispatcher. There it flattens the video into
 * nested list card models (metadata, thumbnail and progress) and hands the result to
 * VideoCardMapper2 for the final mapping. The click callback is only captured inside the download
 * state, so it runs when that button is clicked, not while the card is being created.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard

import com.veltavo.luna.core.models.data.Eligibility
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.domain.image.ImageSource
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.video.models.ListVideoCardModel
import com.veltavo.plus.presentation.video.models.ListVideoMetadataCardModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.video.models.ListVideoProgressCardModel
import com.veltavo.plus.presentation.video.models.ListVideoThumbnailCardModel
import kotlinx.coroutines.withContext

class VideoCardCreator(
    private val dispatcherProvider: CoroutineDispatchers,
    private val videoCardModelMapper: VideoCardMapper2
) {
    /**
     * Suspends while the building and mapping run on the default dispatcher, returns whatever
     * mapVideoCard produces, and resumes in the caller's context afterwards.
     */
    suspend fun createVideoCard(video: ListVideoModel, onClicked: () -> Unit): VideoCardModel {
        val downloadState: DownloadButtonState = if (video.videoDownloadsEligibility is Eligibility.Ineligible) {
            DownloadButtonState.Download(id = video.id) {
                onClicked()
            }
        } else {
            DownloadButtonState.Idle
        }

        // Only the download state is built before this switch; everything inside the block,
        // including the final mapper call, runs on the default dispatcher pool.
        return withContext(dispatcherProvider.getDefault()) {
            // Only videos of a show carry their universal id
            val universalId = if (video.show != null) video.universalId else ""
            // A missing route becomes an empty string, so the card model never holds a null route.
            val routeUrl = video.routeUrl.orEmpty()
            // Takes the channel name from the first present source, in this order: the show's
            // primary channel, the video's own channel, then the parent video's channel. Once a
            // source is chosen, a missing name there gives "" instead of falling through. For
            // example, a show without a primary channel yields "" even if video.channel has a
            // name.
            val channelName: String = when {
                video.show != null -> video.show?.primaryChannel?.name.orEmpty()
                video.channel != null -> video.channel?.name.orEmpty()
                video.parentVideo != null -> video.parentVideo?.channel?.name.orEmpty()
                else -> ""
            }

            val listVideoCardModel = ListVideoCardModel(
                id = video.id,
                downloadState = downloadState,
                universalId = universalId,
                sourceSystemId = video.sourceSystemId,
                componentId = video.componentId,
                routeUrl = routeUrl,
                listVideoMetadataCardModel = ListVideoMetadataCardModel(
                    seasonNumber = video.seasonNumber,
                    episodeNumber = video.episodeNumber,
                    genresTaxonomy = video.genresTaxonomy,
                    videoType = video.videoType,
                    title = video.title,
                    secondaryTitle = video.secondaryTitle,
                    description = video.description,
                    networkLogo = ImageSource.Remote(url = video.networkLogo),
                    longDescription = video.longDescription,
                    timeStamp = video.timeStamp,
                    ratingsDataV2 = video.ratingsDataV2,
                    icons = video.icons,
                    channelName = channelName,
                    isDescriptionVisible = video.isDescriptionVisible,
                    template = video.template,
                    genre = video.genre
                ),
                listVideoThumbnailCardModel = ListVideoThumbnailCardModel(
                    image = ImageSource.Remote(url = video.image),
                    brandingLogo = ImageSource.Remote(url = video.brandingLogo ?: ""),
                    badgeList = video.badgeList,
                    listVideoProgressCardModel = ListVideoProgressCardModel(
                        isLive = video.isLive,
                        scheduleStart = video.scheduleStart,
                        scheduleEnd = video.scheduleEnd,
                        viewingHistory = video.viewingHistory,
                        progress = video.progress
                    )
                )
            )

            // This call is the last expression of the withContext block, so its card model is what
            // createVideoCard returns.
            videoCardModelMapper.mapVideoCard(
                model = listVideoCardModel
            )
        }
    }
}
