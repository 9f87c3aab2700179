/*
 * Converts stored genres one to one into domain OfflineGenre values, keeping each id, each name
 * and the list order.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.GenreModel
import com.veltavo.plus.downloads.downloader.domain.models.OfflineGenre
import com.veltavo.plus.kotlin.mapper.Mapper

class GenreListMapper : Mapper<List<GenreModel>, List<OfflineGenre>> {

    override fun map(contentGenre: List<GenreModel>): List<OfflineGenre> =
        contentGenre.map { OfflineGenre(id = it.id, name = it.name) }
}
