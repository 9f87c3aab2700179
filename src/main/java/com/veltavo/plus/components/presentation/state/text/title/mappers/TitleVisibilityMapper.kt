package com.veltavo.plus.components.presentation.state.text.title.mappers

import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.presentation.video.models.ListVideoMetadataCardModel

/**
 * Whether a video card shows its kicker: only an episode with season and episode numbers has one.
 */
class TitleVisibilityMapper {
    fun hasVisibleTitle(params: ListVideoMetadataCardModel, videoType: String?): Boolean =
        videoType == VideoType.EPISODE.name && params.seasonNumber != null && params.episodeNumber != null
}
