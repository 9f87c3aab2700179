/*
 * Contract that streams DownloadingAsset values for given ObserveRequestParam, each wrapped in an
 * Arrow Option so a stream element can be empty. It also offers suspend-style cancel and resume by
 * asset id, each reporting its outcome as Result<Unit>.
 */
package com.veltavo.plus.downloads.downloader.data;

import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset;
import com.veltavo.plus.downloads.downloader.data.models.ObserveRequestParam;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloaderRepository {

	Flow<arrow.core.Option<DownloadingAsset>> observeDownload(ObserveRequestParam params);

	Object cancelDownload(String assetId, Continuation<? super Result<Unit>> continuation);

	Object resumeDownload(String assetId, Continuation<? super Result<Unit>> continuation);

}
