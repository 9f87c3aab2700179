/*
 * Builds its asset use cases from a provider at construction and forwards delete, list and observe
 * calls to them unchanged. Construction asks the provider for six use cases and keeps three. Each
 * public method is a one-line delegation, so results, failures and flows come straight from the
 * use cases.
 */
package com.veltavo.player.downloadmanager.assetmanager

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.assetmanager.providers.AssetUseCaseProvider

public class AssetManager2<OfflineContentMetaData> {

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so this field must stay
     * above them all, because each of them reads it.
     */
    private val provider = AssetUseCaseProvider<OfflineContentMetaData>()

    // Provided use case that is requested but not kept
    init {
        provider.getOfflineAssetUseCase()
    }

    private val deleteAssetUseCase = provider.getAssetStatusUseCase()
    private val getAssetsUseCase = provider.getAssetRemoveUseCase()

    // Provided use cases that are requested but not kept
    init {
        provider.getAssetDownloadUseCase()
        provider.getAssetPauseUseCase()
    }

    private val observeAssetUseCase = provider.getAssetResumeUseCase()

    public suspend fun deleteAsset(contentId: String?): Result<Unit> {
        return deleteAssetUseCase.invoke(contentId)
    }

    /**
     * The default lets callers omit the id; null is passed through as is.
     */
    public suspend fun getAssets(contentId: String? = null): Result<List<Asset<OfflineContentMetaData>>> {
        return getAssetsUseCase.invoke(contentId)
    }

    public fun observeAsset(contentId: String): kotlinx.coroutines.flow.Flow<Asset<OfflineContentMetaData>> {
        return observeAssetUseCase.invoke(contentId)
    }
}
