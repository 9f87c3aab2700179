/*
 * Exposes a flow of one asset's updates by returning the repository's flow unchanged; unlike the
 * other asset use cases, its constructor is public.
 */
package com.veltavo.player.downloadmanager.asset.domain.usecases

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.asset.domain.repositories.AssetRepository

public class ObserveAssetUseCase<OfflineContentMetaData> {
    /**
     * Must be assigned before invoke, since reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var repository: AssetRepository<OfflineContentMetaData>

    public operator fun invoke(contentId: String): kotlinx.coroutines.flow.Flow<Asset<OfflineContentMetaData>> {
        return repository.observeAsset(contentId)
    }
}
