/*
 * Converts a video card's metadata model into the details model the card renders, mostly by
 * copying fields and delegating titles, ratings, logos and visibility checks to injected mappers.
 * Two inputs drive the layout choices: the videoType string decides the title and description line
 * limits, and the template string decides the extended-card, separator and genre-icon flags.
 * isEnabled is fixed at construction, so every card produced by one instance carries the same
 * value.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard

import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.components.presentation.models.text.episode.EpisodeTextState
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.ImageDownloadsMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.TitleVisibilityMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.VideoTitleMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingMapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardDetailsModel
import com.veltavo.plus.presentation.video.models.ListVideoMetadataCardModel

class VideoCardStateMapper(
    private val isEnabled: Boolean,
    private val kickerTitleMapper: VideoTitleMapper,
    private val kickerTitleVisibilityMapper: TitleVisibilityMapper,
    private val contentRatingMapper: ContentRatingMapper,
    private val descriptionVisibilityMapper: DescriptionValidator,
    private val displayIconsWithGenreMapper: VideoCardFlagMapper,
    private val imageLoaderStateMapper: ImageDownloadsMapper,
    private val displaySeparatorMapper: ExtendedCardTypeMapper
) {

    /**
     * Episodes are detected by comparing videoType with VideoType.EPISODE.name, so the string must
     * match the enum constant's name exactly. An episode gets 2 title lines and 5 description
     * lines, and any other type gets 1 and 2.
     */
    fun mapToVideoCard(data: ListVideoMetadataCardModel): VideoCardDetailsModel {
        return VideoCardDetailsModel(
            supportingTitle = kickerTitleMapper.createTitle(data, data.videoType),
            title = data.title,
            numberOfTitleLines = if (data.videoType == VideoType.EPISODE.name) TITLE_MAX_LINES_WITH_SUPPORTING_TITLE else TITLE_MAX_LINES_DEFAULT,
            secondaryTitle = data.secondaryTitle.orEmpty(),
            description = data.description,
            numberOfDescriptionLines = if (data.videoType == VideoType.EPISODE.name) MAX_DESCRIPTION_LINES_WITH_SUPPORTING_TITLE else MAX_DESCRIPTION_LINES_DEFAULT,
            networkLogo = imageLoaderStateMapper.map(data.networkLogo),
            longDescription = data.longDescription.orEmpty(),
            timestamp = data.timeStamp,
            ratingItems = contentRatingMapper.map(data.ratingsDataV2),
            tags = data.icons,
            channelName = data.channelName,
            episodeTextState = EpisodeTextState.Unspecified,
            isEnabled = isEnabled,
            visibleDescription = descriptionVisibilityMapper.hasVisibleDescription(
                description = data.description,
                isDescriptionVisible = data.isDescriptionVisible
            ),
            visibleTitle = kickerTitleVisibilityMapper.hasVisibleTitle(data, data.videoType),
            isExtendedCard = data.template == TEMPLATE_EXTENDED_PRIMARY || data.template == TEMPLATE_EXTENDED_GROUP_BY_DATE_SECONDARY,
            displayIconsWithGenre = displayIconsWithGenreMapper.map(data.template),
            displaySeparator = displaySeparatorMapper.map(data.template),

            )
    }

    companion object {
        /**
         * These values are the maximum numbers of lines passed for the title and description
         * texts.
         */
        private const val MAX_DESCRIPTION_LINES_DEFAULT = 2
        private const val MAX_DESCRIPTION_LINES_WITH_SUPPORTING_TITLE = 5
        private const val TITLE_MAX_LINES_DEFAULT = 1
        private const val TITLE_MAX_LINES_WITH_SUPPORTING_TITLE = 2
        /**
         * Only these two exact, case-sensitive template strings mark a card as extended, so any
         * other template, or a null one, leaves isExtendedCard false.
         */
        private const val TEMPLATE_EXTENDED_PRIMARY = "extended-primary"
        private const val TEMPLATE_EXTENDED_GROUP_BY_DATE_SECONDARY = "extended-secondary-group-by-date"
    }
}
