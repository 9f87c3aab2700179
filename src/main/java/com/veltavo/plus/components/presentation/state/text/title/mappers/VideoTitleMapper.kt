package com.veltavo.plus.components.presentation.state.text.title.mappers

import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.components.presentation.models.text.title.TitleValue
import com.veltavo.plus.presentation.video.models.ListVideoMetadataCardModel

/**
 * The kicker (supporting title) above a video card's title: season and episode for an episode that
 * has both numbers, else none.
 */
class VideoTitleMapper {
    fun createTitle(params: ListVideoMetadataCardModel, videoType: String?): TitleValue {
        val season = params.seasonNumber
        val episode = params.episodeNumber
        return if (videoType == VideoType.EPISODE.name && season != null && episode != null) {
            TitleValue.SeasonEpisode(season, episode)
        } else {
            TitleValue.Empty
        }
    }
}
