/*
 * Removes an item from favorites by passing its id and video type to PlusDataSource and returning
 * that Completable for the caller to subscribe to.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.plus.data.PlusDataSource
import io.reactivex.Completable

class RemoveFavoriteUseCase(private val favoritesRepository: PlusDataSource) {
    fun removeFavorite(id: String, favoriteType: VideoType): Completable {
        return favoritesRepository.removeFavorite(id, favoriteType)
    }
}
