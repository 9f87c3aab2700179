/*
 * Fetches bootstrap info from the current Sonic client and wraps it in a Result through
 * runSuspendCatching.
 */
package com.veltavo.luna.data.network

import com.veltavo.luna.data.network.transformers.runSuspendCatching
import com.veltavo.sonicclient.SonicClientHolder
import com.veltavo.sonicclient.model.SBootstrapInfo

internal class SonicBootstrapSource(
    private val sonicClientProvider: SonicClientHolder,
) : BootstrapApi {
    override suspend fun fetchBootstrapInfo(): Result<SBootstrapInfo> {
        return runSuspendCatching {
            sonicClientProvider.getClient().getBootstrapInfo()
        }
    }
}
