/*
 * Keeps the TV launcher's Watch Next row in step with the user's watch-next videos.
 * onWatchNextData loads the id/position list saved on the last run and asks the injected
 * RecommendationFilter whether it still matches. If it doesn't, it clears the channel's programs,
 * inserts one WatchNextProgram per video through the content resolver, and saves the new list
 * under the same key. The saved list is what the next run compares against, so the insert and save
 * must stay together.
 */
package com.veltavo.plus.ui.recommendation

import android.content.Context
import android.net.Uri
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import androidx.work.WorkerParameters
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.extensions.formatSeasonEpisodeAndName
import com.veltavo.plus.ui.WatchNextHelper
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.delegate.WatchNextData
import com.veltavo.plus.ui.recommendation.models.WatchNextModel
import com.google.gson.reflect.TypeToken
import org.koin.core.component.inject

internal class WatchNextWorker(private val appContext: Context, params: WorkerParameters) :
    HomeWatchNextBaseWorker(appContext, params) {

    private val watchNextChecker by inject<RecommendationFilter>()

    override fun onWatchNextData(watchNextData: WatchNextData) {
        // The incoming order is reversed for both the comparison and the insertion, so programs
        // are inserted starting from the last video received.
        val videos = watchNextData.videos.reversed()
        val json = dataRepository.readString("watch_next_videos_v2")
        // An absent or empty stored string, or JSON that Gson parses to null, gives an empty list,
        // which forces a rebuild below.
        val watchNextList: List<WatchNextModel> = if (json.isNullOrEmpty()) emptyList() else {
            val gson = dataRepository.gson
            val type = object : TypeToken<List<WatchNextModel>>() {}.type
            gson.fromJson(json, type) ?: emptyList()
        }
        val matches = watchNextChecker.matches(watchNextList, videos)
        // Rebuild the Watch Next row when the stored programs no longer match the current videos
        if (watchNextList.isEmpty() || !matches || videos.isEmpty()) {
            // An empty videos list still clears the row and then saves an empty list.
            val newList = ArrayList<WatchNextModel>()
            channel.clearWatchNextVideos(appContext, dataRepository)
            videos.forEach {
                val index = it.viewingHistory?.position ?: 0
                val program = buildProgram(it, watchNextData.alias)
                appContext.contentResolver.insert(TvContractCompat.WatchNextPrograms.CONTENT_URI, program.toContentValues())
                newList += WatchNextModel(
                    id = it.id.orEmpty(),
                    viewHistoryPosition = index
                )
            }
            dataRepository.saveList(newList, "watch_next_videos_v2")
        }
    }

    /**
     * Maps one video to a Watch Next program whose intent URI carries the video id under the
     * discovery-recommended-content scheme, passed through WatchNextHelper.buildAliasUri with the
     * alias.
     */
    private fun buildProgram(video: Video, alias: String): WatchNextProgram {
        val url = "discovery-recommended-content://video/${video.id}"
        val index = video.viewingHistory?.position ?: 0
        // Without a last-started timestamp the engagement time falls back to now, so such videos
        // rank as just watched.
        val time = video.viewingHistory?.lastStartedTimestamp?.time ?: System.currentTimeMillis()
        val poster = Uri.parse(video.images.findDefault()?.src.orEmpty())
        val duration = video.videoDuration ?: 0
        val uri = Uri.parse(url)
        val aliasedUri = WatchNextHelper.buildAliasUri(uri, alias)
        return WatchNextProgram.Builder()
            .setType(3)
            .setWatchNextType(0)
            .setLastPlaybackPositionMillis(index)
            .setDurationMillis(duration)
            .setTitle(video.formatSeasonEpisodeAndName(appContext))
            .setDescription(video.description.orEmpty())
            .setPosterArtUri(poster)
            .setSeriesId(video.show?.id)
            .setIntentUri(aliasedUri)
            .setLastEngagementTimeUtcMillis(time)
            .apply {
                // setId needs a numeric id: toLong throws NumberFormatException on anything else,
                // and nothing here catches it.
                video.id?.let { setId(it.toLong()) }
                video.seasonNumber?.let { setSeasonNumber(it.toInt()) }
                video.episodeNumber?.let { setEpisodeNumber(it.toInt()) }
            }
            .build()
    }
}
