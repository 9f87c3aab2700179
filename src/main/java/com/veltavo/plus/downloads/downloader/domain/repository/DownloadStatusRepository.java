/*
 * Declares per-item download status access. deleteDownloadItem suspends through the Continuation
 * and completes with a Result for a download ID, while observeStatus returns a Flow of
 * OfflineAsset values for one DownloadItem.
 */
package com.veltavo.plus.downloads.downloader.domain.repository;

import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem;
import com.veltavo.plus.downloads.downloader.domain.models.OfflineAsset;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloadStatusRepository {
    Object deleteDownloadItem(String downloadId, Continuation<? super Result<Unit>> continuation);

    Flow<OfflineAsset> observeStatus(DownloadItem downloadItem);
}
