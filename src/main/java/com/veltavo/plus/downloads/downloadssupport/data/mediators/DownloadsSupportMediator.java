/*
 * Suspend source that completes with a DownloadEligibility value, using the Kotlin Continuation
 * calling convention.
 */
package com.veltavo.plus.downloads.downloadssupport.data.mediators;

import com.veltavo.plus.downloads.downloadssupport.data.models.DownloadEligibility;

import kotlin.coroutines.Continuation;

public interface DownloadsSupportMediator {
    Object fetchDownloadsSupportData(Continuation<? super DownloadEligibility> continuation);
}
