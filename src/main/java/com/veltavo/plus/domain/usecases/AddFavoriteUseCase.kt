/*
 * Adds an item to favorites by passing its id and video type to PlusDataSource and returning that
 * Completable unchanged, so the caller subscribes and handles errors.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.plus.data.PlusDataSource
import io.reactivex.Completable

class AddFavoriteUseCase(private val favoritesRepository: PlusDataSource) {
    fun addFavorite(id: String, favoriteType: VideoType): Completable {
        return favoritesRepository.addFavorite(id, favoriteType)
    }
}
