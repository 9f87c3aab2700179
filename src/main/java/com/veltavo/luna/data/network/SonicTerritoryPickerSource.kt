/*
 * Fetches the territory picker from the current Sonic client and wraps the outcome in a Result
 * through runSuspendCatching.
 */
package com.veltavo.luna.data.network

import com.veltavo.luna.data.network.transformers.runSuspendCatching
import com.veltavo.sonicclient.SonicClientHolder
import com.veltavo.sonicclient.model.STerritoryPicker

internal class SonicTerritoryPickerSource(
    private val sonicClientProvider: SonicClientHolder,
) : TerritoryPickerApi {
    override suspend fun fetchTerritoryPicker(): Result<STerritoryPicker> {
        return runSuspendCatching {
            sonicClientProvider.getClient().getTerritoryPicker()
        }
    }
}
