/*
 * Converts a stored ProgressEntity into a Progress model, copying all five fields unchanged.
 */
package com.veltavo.plus.downloads.downloader.data.persistence.mapper

import com.veltavo.plus.downloads.downloader.data.models.Progress
import com.veltavo.plus.downloads.downloader.data.persistence.entities.ProgressEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class EntityToProgressMapper : Mapper<ProgressEntity, Progress> {
    override fun map(param: ProgressEntity): Progress = with(param) {
        // The arguments go by position, so their order must match the parameter order of
        // Progress's constructor.
        Progress(userId, profileId, assetId, progress, timestamp)
    }
}
