/*
 * Loads a show by id from the Sonic repository and maps the Sonic show model into the app's Show
 * model, emitting it once.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SShow
import io.reactivex.Single

class GetShowUseCase(
    private val sonicRepository: SonicRepository
) {
    private fun toShow(it: SShow) = Show.fromShow(it)

    fun getShow(showId: String): Single<Show> =
        sonicRepository.getShow(showId)
            .map { toShow(it) }
}
