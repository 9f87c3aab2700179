/*
 * Calls the given callback for each GiStatus.Succeed value the collected flow emits and ignores
 * every other status.
 */
package com.veltavo.plus.presentation.viewmodel.player

import com.veltavo.plus.gi.common.enums.GiStatus
import kotlinx.coroutines.flow.FlowCollector

class PurchaseSucceededCollector(
    private val callback: () -> Unit
) : FlowCollector<GiStatus> {
    override suspend fun emit(value: GiStatus) {
        if (value == GiStatus.Succeed) {
            callback.invoke()
        }
    }
}
