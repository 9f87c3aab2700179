/*
 * Suspend source that completes with a DownloadState2, using the Kotlin Continuation calling
 * convention.
 */
package com.veltavo.plus.downloads.offlinesupport.data.mediators;

import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState2;

import kotlin.coroutines.Continuation;

public interface OfflineSupportMediator {
    Object fetchOfflineData(Continuation<? super DownloadState2> continuation);
}
