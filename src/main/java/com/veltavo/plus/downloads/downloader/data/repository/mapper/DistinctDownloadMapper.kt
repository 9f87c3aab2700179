/*
 * Reduces download entries to one per distinct state key, keeping the first entry for each key in
 * input order. A paused entry is keyed by its pause reason, a failed one only by whether its
 * reason mentions a network error, and any other by its state.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.downloads.downloader.domain.models.DownloadState2
import com.veltavo.plus.downloads.downloader.domain.models.NetworkErrorType
import com.veltavo.plus.kotlin.mapper.Mapper

class DistinctDownloadMapper : Mapper<List<DownloadEntry>, List<DownloadEntry>> {

  override fun map(param: List<DownloadEntry>): List<DownloadEntry> {
    val allReasons = mutableSetOf<Any>()
    val results = mutableListOf<DownloadEntry>()
    param.forEach { entry ->
      val state = when (val downloadState = entry.offlineAsset.state) {
        is DownloadState2.Failed -> isNetworkError(downloadState.reason)
        is DownloadState2.Paused -> downloadState.reason
        else -> downloadState
      }
      // Failed keys are Booleans, so at most two failed entries survive: three timeouts plus one
      // storage error leave one of each.
      if (allReasons.add(state)) {
        results += entry
      }
    }
    return results
  }

  fun isNetworkError(reason: String) =
    reason.contains(NetworkErrorType.UNABLE_TO_RESOLVE.message) ||
      reason.contains(NetworkErrorType.FAILED_TO_CONNECT.message) ||
      reason.contains(NetworkErrorType.TIMED_OUT.message) ||
      reason.contains(NetworkErrorType.TIMEOUT.message)

}
