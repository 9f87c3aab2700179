/*
 * Searches videos by forwarding the query, sort keys and filters to the repository and returning
 * its Flowable of SVideo lists unchanged.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Flowable

class SearchVideosUseCase(private val sonicRepository: SonicRepository) {

  fun searchVideos(
    query: String,
    sortList: List<String>,
    filters: Map<String, String>
  ): Flowable<List<SVideo>> =
    sonicRepository.searchVideos(query, sortList, filters)
}
