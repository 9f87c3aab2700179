/*
 * Forwards favorite add and remove calls to the Luna SDK navigation feature and returns its
 * Completable.
 */
package com.veltavo.plus.data

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.VideoType

class PlusDataSource(val lunaSDK: LunaLauncher) {

    fun addFavorite(id: String, favoriteType: VideoType): io.reactivex.Completable {
        // The SDK expects the type before the id, the reverse of this method's parameter order.
        return lunaSDK.navigationFeature.addFavorite(favoriteType, id)
    }

    fun removeFavorite(id: String, favoriteType: VideoType): io.reactivex.Completable {
        return lunaSDK.navigationFeature.removeFavorite(favoriteType, id)
    }
}
