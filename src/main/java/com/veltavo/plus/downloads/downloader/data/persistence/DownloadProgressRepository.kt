/*
 * Serves stored offline playback progress through the DownloadStateRepository contract, backed by
 * a DAO. Reads come back as a Flow that turns each list of entities into Progress values keyed by
 * asset id. Deletions run inside runCatchingSuspend, so failures come back as a Result.
 */
package com.veltavo.plus.downloads.downloader.data.persistence

import com.veltavo.plus.data.transformers.runCatchingSuspend
import com.veltavo.plus.downloads.downloader.data.DownloadStateRepository
import com.veltavo.plus.downloads.downloader.data.models.Progress
import com.veltavo.plus.downloads.downloader.data.persistence.dao.OfflinePlaybackProgressDao
import com.veltavo.plus.downloads.downloader.data.persistence.mapper.EntityToProgressMapper
import com.veltavo.plus.downloads.downloader.data.persistence.mapper.ProgressToEntityMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Holds no state of its own, so every call goes straight to the DAO.
 */
internal class DownloadProgressRepository(
    private val progressPersistenceDao: OfflinePlaybackProgressDao,
    progressEntityMapper: ProgressToEntityMapper,
    private val progressMapper: EntityToProgressMapper
) : DownloadStateRepository {

    // Exceptions are passed through to the result unchanged.
    override suspend fun deleteDownloads(userId: String): Result<Unit> =
        runCatchingSuspend({ progressPersistenceDao.deleteByAssetId(userId) }) { it }

    /**
     * Wraps the outcome in a Result in the same way, passing the userId value straight to the
     * profile-keyed deletion.
     */
    override suspend fun pauseDownloads(userId: String): Result<Unit> =
        runCatchingSuspend({ progressPersistenceDao.deleteByProfileId(userId) }) { it }

    /**
     * Each DAO emission becomes a new map, and an empty list gives an empty map; associateBy keeps
     * the last Progress for a repeated assetId, so two rows for asset "a" leave one entry.
     */
    override fun get(userId: String, profileId: String): Flow<Map<String, Progress>> =
        progressPersistenceDao.getProgressByUserAndProfile(userId, profileId).map { entities ->
            entities.map { progressMapper.map(it) }.associateBy { it.assetId }
        }
}
