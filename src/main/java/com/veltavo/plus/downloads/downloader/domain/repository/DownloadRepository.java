/*
 * Declares download access by content ID. deleteDownload is a Kotlin suspend call that completes
 * with a Result, and observeDownload streams an Option that may or may not hold the offline
 * content.
 */
package com.veltavo.plus.downloads.downloader.domain.repository;

import arrow.core.Option;

import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowContent;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloadRepository {
    Object deleteDownload(String contentId, Continuation<? super Result<Unit>> continuation);

    Flow<Option<OfflineShowContent>> observeDownload(String contentId);
}
