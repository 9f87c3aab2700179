/*
 * Searches videos through SearchVideosRepository and re-emits each result as a List of Video; a
 * null query is passed on as is.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.data.repositories.SearchVideosRepository
import io.reactivex.Flowable

class VideoListUseCase(private var videoListRepository: SearchVideosRepository) {
    fun getVideoList(searchString: String?): Flowable<List<Video>> {
        return videoListRepository.searchVideos(query = searchString).map { it.toList() }
    }
}
