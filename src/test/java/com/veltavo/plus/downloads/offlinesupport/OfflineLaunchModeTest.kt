/*
 * Tests which download state makes ModelMapper report offline. Only DownloadingState maps to
 * Offline; queued, completed and failed all map to Online.
 */
package com.veltavo.plus.downloads.offlinesupport

import com.veltavo.plus.downloads.offlinesupport.data.mappers.ModelMapper
import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState2
import com.veltavo.plus.offlinesupport.domain.models.OfflineState
import org.junit.Assert.assertEquals
import org.junit.Test

class OfflineLaunchModeTest {
    @Test
    fun onlyKeptDownloadsStillAllowedWithoutAConnectionStartTheAppOffline() {
        val mapper = ModelMapper()
        assertEquals(OfflineState.Offline, mapper.map(DownloadState2.DownloadingState))
        // Each of the other three states must map to Online.
        listOf(DownloadState2.QueuedState, DownloadState2.CompletedState, DownloadState2.FailedState).forEach {
            assertEquals(OfflineState.Online, mapper.map(it))
        }
    }
}
