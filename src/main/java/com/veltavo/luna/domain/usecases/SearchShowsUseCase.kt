/*
 * Searches shows by forwarding the query, sort keys and filters to the repository and returning
 * its Flowable of SShow lists unchanged.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SShow
import io.reactivex.Flowable

class SearchShowsUseCase(private val sonicRepository: SonicRepository) {

  fun searchShows(
    query: String,
    sortList: List<String>,
    filters: Map<String, String>
  ): Flowable<List<SShow>> = sonicRepository.searchShows(query, sortList, filters)
}
