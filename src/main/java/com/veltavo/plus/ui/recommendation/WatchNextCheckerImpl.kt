/*
 * Decides whether stored Watch Next entries still agree with the current videos. Every video with
 * an id needs a stored entry with that id whose saved position equals the video's viewing-history
 * position.
 */
package com.veltavo.plus.ui.recommendation

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.ui.recommendation.models.WatchNextModel

class WatchNextCheckerImpl : RecommendationFilter {
    override fun matches(existingWatchNextProgramList: List<WatchNextModel>, watchNextVideos: List<Video>): Boolean {
        val existingModelsMap = existingWatchNextProgramList.groupBy { it.id }
        val videosWithIds = watchNextVideos.filter { it.id != null }
        // With no identifiable videos there is nothing to compare, so this counts as a match.
        if (videosWithIds.isEmpty()) {
            return true
        }
        videosWithIds.forEach { video ->
            val videoId = video.id ?: return@forEach
            val videos = existingModelsMap[videoId]
            // A video with no viewing history compares a stored Int against null, which is never
            // equal, so it makes the whole check fail.
            val modelFound = videos?.any { x ->
                x.viewHistoryPosition == video.viewingHistory?.position
            } ?: false
            if (!modelFound) {
                return false
            }
        }
        return true
    }
}
