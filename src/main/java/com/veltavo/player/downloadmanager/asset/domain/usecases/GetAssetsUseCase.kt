/*
 * Fetches the assets for a content id, which may be null, by passing it straight to the repository
 * and returning its result unchanged.
 */
package com.veltavo.player.downloadmanager.asset.domain.usecases

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.asset.domain.repositories.AssetRepository

public class GetAssetsUseCase<OfflineContentMetaData> internal constructor() {
    /**
     * Must be assigned before invoking; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var repository: AssetRepository<OfflineContentMetaData>
    public suspend operator fun invoke(contentId: String?): Result<List<Asset<OfflineContentMetaData>>>{
        return repository.getAssets(contentId)
    }
}
