package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Show
import com.veltavo.plus.data.repositories.ShowRepository
import io.reactivex.Single as c0

/**
 * Show lookup that delegates directly to ShowRepository.
 */
class GetShowByIdUseCase(
    private val getShowByIdRepository: ShowRepository
) {
    /**
     * Passes the id through unchanged; errors come from the repository stream.
     */
    fun getShowById(showId: String): c0<Show> =
        getShowByIdRepository.getShow(showId)
}
