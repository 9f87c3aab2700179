/*
 * Contract for download data. It streams DownloadingAsset updates as a Flow for a given request,
 * and offers a suspend-style removal by asset id whose outcome arrives as Result<Unit>.
 */
package com.veltavo.plus.downloads.downloader.data;

import com.veltavo.plus.downloads.downloader.data.models.DownloadRequestParam;
import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloadRepository {

	Flow<DownloadingAsset> observeDownloadProgress(DownloadRequestParam downloadRequestParam);

	Object removeDownload(String assetId, Continuation<? super Result<Unit>> continuation);
}
