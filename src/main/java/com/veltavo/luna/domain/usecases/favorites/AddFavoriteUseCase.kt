/*
 * Adds a favorite for the given video type and id, and returns the repository's Completable
 * unchanged for the caller to subscribe to.
 */
package com.veltavo.luna.domain.usecases.favorites

import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.luna.data.SonicRepository
import io.reactivex.Completable

class AddFavoriteUseCase(private val repository: SonicRepository) {

    fun addFavorite(favoriteType: VideoType, id: String): Completable {
        return repository.addFavorite(favoriteType, id)
    }
}
