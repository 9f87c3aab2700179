/*
 * Contract that streams a map from String keys to Progress for one user and profile. It also
 * offers suspend-style pause and delete by content id, each reporting its outcome as Result<Unit>.
 */
package com.veltavo.plus.downloads.downloader.data;

import com.veltavo.plus.downloads.downloader.data.models.Progress;

import java.util.Map;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloadStateRepository {

	Flow<Map<String, Progress>> get(String userId, String profileId);

	Object pauseDownloads(String contentId, Continuation<? super Result<Unit>> continuation);

	Object deleteDownloads(String contentId, Continuation<? super Result<Unit>> continuation);
}
