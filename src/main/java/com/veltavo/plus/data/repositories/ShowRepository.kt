/*
 * Fetches one show by ID from the launcher's navigation feature as an Rx Single.
 */
package com.veltavo.plus.data.repositories

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.Show
import io.reactivex.Single

class ShowRepository(private val lunaSDK: LunaLauncher) {

    fun getShow(showId: String): Single<Show> = lunaSDK.navigationFeature.getShow(showId)
}
