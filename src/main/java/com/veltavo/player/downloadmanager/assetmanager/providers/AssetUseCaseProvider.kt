/*
 * Gives callers six asset use cases, each resolved lazily from a dedicated Koin container instead
 * of the global one. Each field is a Lazy built by inject(), and each getter unwraps one of them.
 * Nothing is looked up until a getter runs or a field's value is first read, and that read needs
 * the container from getKoin to hold a matching definition.
 */
package com.veltavo.player.downloadmanager.assetmanager.providers

import com.veltavo.player.downloadmanager.asset.domain.usecases.AddAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.DeleteAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.GetAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.GetAssetsUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.ObserveAssetUseCase
import com.veltavo.player.downloadmanager.asset.domain.usecases.RemoveAssetUseCase
import com.veltavo.player.downloadmanager.di.DownloadKoinHolder
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class AssetUseCaseProvider<OfflineContentMetaData> : KoinComponent {

    @JvmField
    public val offlineAssetUseCase: Lazy<AddAssetUseCase<OfflineContentMetaData>> =
        inject()
    @JvmField
    public val assetStatusUseCase: Lazy<DeleteAssetUseCase<OfflineContentMetaData>> =
        inject()
    @JvmField
    public val assetRemoveUseCase: Lazy<GetAssetsUseCase<OfflineContentMetaData>> =
        inject()
    @JvmField
    public val assetDownloadUseCase: Lazy<GetAssetUseCase<OfflineContentMetaData>> =
        inject()
    @JvmField
    public val assetPauseUseCase: Lazy<RemoveAssetUseCase<OfflineContentMetaData>> =
        inject()
    @JvmField
    public val assetResumeUseCase: Lazy<ObserveAssetUseCase<OfflineContentMetaData>> =
        inject()

    /**
     * Reading value resolves the use case on the first call and returns that same cached instance
     * on every later call.
     */
    public fun getOfflineAssetUseCase(): AddAssetUseCase<OfflineContentMetaData> =
        offlineAssetUseCase.value

    public fun getAssetStatusUseCase(): DeleteAssetUseCase<OfflineContentMetaData> =
        assetStatusUseCase.value

    public fun getAssetDownloadUseCase(): GetAssetUseCase<OfflineContentMetaData> =
        assetDownloadUseCase.value

    public fun getAssetRemoveUseCase(): GetAssetsUseCase<OfflineContentMetaData> =
        assetRemoveUseCase.value

    public fun getAssetPauseUseCase(): RemoveAssetUseCase<OfflineContentMetaData> =
        assetPauseUseCase.value

    public fun getAssetResumeUseCase(): ObserveAssetUseCase<OfflineContentMetaData> =
        assetResumeUseCase.value

    /**
     * inject() resolves through this override, so every field above looks up its use case in the
     * container held by DownloadKoinHolder.
     */
    override fun getKoin(): Koin = DownloadKoinHolder.getKoinApplication()
}
