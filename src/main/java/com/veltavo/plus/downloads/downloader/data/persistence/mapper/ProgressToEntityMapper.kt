/*
 * Converts a Progress model into a ProgressEntity for storage by copying all five fields
 * unchanged, which reverses EntityToProgressMapper.
 */
package com.veltavo.plus.downloads.downloader.data.persistence.mapper

import com.veltavo.plus.downloads.downloader.data.models.Progress
import com.veltavo.plus.downloads.downloader.data.persistence.entities.ProgressEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class ProgressToEntityMapper : Mapper<Progress, ProgressEntity> {
    override fun map(param: Progress): ProgressEntity = with(param) {
        // The arguments are positional, so they must keep ProgressEntity's field order.
        ProgressEntity(userId, profileId, assetId, progress, timestamp)
    }
}
