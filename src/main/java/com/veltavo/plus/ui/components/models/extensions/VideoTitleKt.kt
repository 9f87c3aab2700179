package com.veltavo.plus.ui.components.models.extensions

import android.content.Context
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.presentation.heroes.models.HeroModel

/**
 * Only video and show heroes get season or episode prefixes; every other type shows just the
 * episode title, and a null title becomes an empty string.
 */
fun HeroModel.buildTitle(context: Context): String =
    if (type == CollectionType.Video || type == CollectionType.Show) {
        when {
            // A positive season number takes priority, so season 2 episode 5 uses the
            // season-and-episode format even when the episode title is null.
            seasonNumber > 0 -> context.getString(
                R.string.season_episode_video_title_reference_format,
                seasonNumber,
                episodeNumber,
                heroInfo.episodeTitle?.orEmpty()
            )
            episodeNumber > 0 -> context.getString(
                R.string.episode_with_title_reference_format,
                episodeNumber,
                heroInfo.title?.orEmpty()
            )
            else -> heroInfo.episodeTitle?.orEmpty()
        }
    } else {
        heroInfo.episodeTitle?.orEmpty()
    }.orEmpty()

fun HeroModel.hasSpecialType() = type == CollectionType.Video
