/*
 * Deletes an asset by content id by returning the repository's result unchanged.
 */
package com.veltavo.player.downloadmanager.asset.domain.usecases

import com.veltavo.player.downloadmanager.asset.domain.repositories.AssetRepository

public class DeleteAssetUseCase<OfflineContentMetaData> internal constructor() {
    /**
     * Must be assigned before the first invoke, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var repository: AssetRepository<OfflineContentMetaData>
    public suspend operator fun invoke(contentId: String?): Result<Unit> {
        return repository.removeAsset(contentId)
    }
}
