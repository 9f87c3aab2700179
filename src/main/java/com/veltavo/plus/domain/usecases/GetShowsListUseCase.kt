/*
 * Forwards a search query to the repository's searchContent, returning its Flowable of show lists;
 * the repository field is a replaceable public var.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Show
import com.veltavo.plus.data.repositories.SearchShowsRepository
import io.reactivex.Flowable

class GetShowsListUseCase(
    var getShowsListRepository: SearchShowsRepository
) {
    fun getShowsList(searchQuery: String): Flowable<List<Show>> =
        getShowsListRepository.searchContent(searchQuery)
}
