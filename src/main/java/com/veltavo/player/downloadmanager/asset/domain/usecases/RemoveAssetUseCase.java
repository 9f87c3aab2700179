/*
 * Generic class over the offline metadata type, with no fields, constructors or methods declared.
 */
package com.veltavo.player.downloadmanager.asset.domain.usecases;

public final class RemoveAssetUseCase<OfflineContentMetaData> {
}
