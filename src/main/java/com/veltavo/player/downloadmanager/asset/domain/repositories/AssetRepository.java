/*
 * Repository contract for offline assets. removeAsset and getAssets follow the Kotlin suspend
 * calling convention: each takes a Continuation, returns Object, and delivers a kotlin Result.
 * observeAsset returns a Flow of updates for one content id.
 */
package com.veltavo.player.downloadmanager.asset.domain.repositories;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.veltavo.player.downloadmanager.asset.domain.models.Asset;

public interface AssetRepository<OfflineContentMetaData> {
    Object removeAsset(String contentId, Continuation<? super Result<Unit>> cont);

    Flow<Asset<OfflineContentMetaData>> observeAsset(String contentId);

    Object getAssets(String experienceId, Continuation<? super Result<? extends List<Asset<OfflineContentMetaData>>>> cont);
}
