/*
 * Searches videos via the navigation feature, sending a null query as an empty string, plus an
 * empty list and map.
 */
package com.veltavo.plus.data.repositories

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.Video
import io.reactivex.Flowable

class SearchVideosRepository(private val lunaSDK: LunaLauncher) {

    fun searchVideos(query: String?): Flowable<List<Video>> {
        return lunaSDK.navigationFeature.searchVideos(query ?: "", emptyList(), emptyMap())
    }
}
