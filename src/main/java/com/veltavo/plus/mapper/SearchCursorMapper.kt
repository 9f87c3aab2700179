/*
 * Turns Show and Video models into rows for an Android MatrixCursor. Every row has seven values:
 * id, name, description, default image source, a fixed year, a duration and a content URI. Shows
 * get the fixed DURATION, while videos use their own videoDuration. Each appender adds one row per
 * item and returns the same cursor it was given.
 */
package com.veltavo.plus.mapper

import android.database.MatrixCursor
import com.veltavo.luna.core.models.data.ContentMarker
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.ui.components.utils.findDefault
import java.util.concurrent.TimeUnit

/**
 * 9 minutes plus 56 seconds gives 540000 + 56000 = 596000 ms.
 */
private val DURATION = (TimeUnit.MINUTES.toMillis(9) + TimeUnit.SECONDS.toMillis(56)).toInt()
private const val YEAR = 2007

internal val videoRowsAppender: (MatrixCursor, List<Video>) -> MatrixCursor = { cursor, videoList ->
    for (id in videoList) {
        if (videoList.isNotEmpty()) {
            cursor.addRow(videoToRow(id))
        }
    }

    cursor
}

internal val showRowsAppender: (MatrixCursor, List<Show>) -> MatrixCursor = { cursor, showsList ->
    for (id in showsList) {
        if (showsList.isNotEmpty()) {
            cursor.addRow(showToRow(id))
        }
    }

    cursor
}

internal fun showToRow(shows: Show): Array<Any?> = arrayOf(
    shows.id,
    shows.name,
    shows.description,
    shows.images.findDefault()?.src ?: "",
    YEAR,
    DURATION,
    toContentUri(shows)
)

internal fun videoToRow(video: Video): Array<Any?> = arrayOf(
    video.id,
    video.name,
    video.description,
    video.images.findDefault()?.src ?: "",
    YEAR,
    video.videoDuration,
    toContentUri(video)
)

/**
 * Any content that is neither a Video nor a Show yields an empty string instead of a URI.
 */
private fun toContentUri(content: ContentMarker): String {
    return when (content) {
        is Video -> "content://" + videoPath(content)
        is Show -> "content://" + showPath(content)
        else -> ""
    }
}

private fun showPath(show: Show) = show.url.let { if (!it.isNullOrEmpty()) it.substring(1) else "" }

/**
 * A route that is not Route.Valid yields a null url, which becomes an empty path.
 */
private fun videoPath(video: Video) = (video.route as? Route.Valid)?.url.let { if (!it.isNullOrEmpty()) it.substring(1) else "" }
