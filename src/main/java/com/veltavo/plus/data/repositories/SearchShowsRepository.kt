/*
 * Forwards a show search query to the launcher's navigation feature and returns its Flowable of
 * matching shows unchanged.
 */
package com.veltavo.plus.data.repositories

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.Show
import io.reactivex.Flowable

class SearchShowsRepository(private val lunaSDK: LunaLauncher) {

    fun searchContent(query: String): Flowable<List<Show>> {
        return lunaSDK.navigationFeature.searchShows(query)
    }
}
