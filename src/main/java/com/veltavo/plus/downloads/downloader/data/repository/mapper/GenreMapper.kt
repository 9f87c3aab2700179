/*
 * Converts offline genres into GenreModel values, copying id and name and keeping list order.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.GenreModel
import com.veltavo.plus.downloads.downloader.domain.models.OfflineGenre
import com.veltavo.plus.kotlin.mapper.Mapper

class GenreMapper : Mapper<List<OfflineGenre>, List<GenreModel>> {

  override fun map(genres: List<OfflineGenre>): List<GenreModel> {
    return genres.map {
      GenreModel(
        id = it.id,
        name = it.name
      )
    }
  }
}
