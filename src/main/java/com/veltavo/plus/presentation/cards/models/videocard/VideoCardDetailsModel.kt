package com.veltavo.plus.presentation.cards.models.videocard

import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import com.veltavo.plus.components.presentation.models.ratings.RatingState
import com.veltavo.plus.components.presentation.models.text.episode.EpisodeTextState
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.components.presentation.models.text.title.TitleValue

/**
 * The text side of a video card, as VideoCardStateMapper builds it from a video's metadata, with the
 * card's callbacks that VideoCardStateHolder sets.
 */
data class VideoCardDetailsModel(
    val supportingTitle: TitleValue,
    val title: String,
    val numberOfTitleLines: Int,
    val secondaryTitle: String,
    val description: String,
    val numberOfDescriptionLines: Int,
    val networkLogo: ImageLoaderState,
    val longDescription: String,
    val timestamp: TimeText,
    val ratingItems: List<RatingState>,
    val tags: List<IconModel>,
    val channelName: String,
    val episodeTextState: EpisodeTextState,
    val isEnabled: Boolean,
    val visibleDescription: Boolean,
    val visibleTitle: Boolean,
    val isExtendedCard: Boolean,
    val displayIconsWithGenre: Boolean,
    val displaySeparator: Boolean,
    val navigateTo: (id: String) -> Unit = {},
    val showMoreInfo: () -> Unit = {},
    val startDownload: () -> Unit = {}
)
