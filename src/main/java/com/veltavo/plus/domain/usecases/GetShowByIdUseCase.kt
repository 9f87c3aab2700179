/*
 * Forwards a show ID unchanged to ShowRepository.getShow and returns its Single of the Show,
 * adding nothing else.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Show
import com.veltavo.plus.data.repositories.ShowRepository
import io.reactivex.Single

class GetShowByIdUseCase(
    private val getShowByIdRepository: ShowRepository
) {
    fun getShowById(showId: String): Single<Show> =
        getShowByIdRepository.getShow(showId)
}
