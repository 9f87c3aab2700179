/*
 * Adapts a suspend block to a Boolean FlowCollector. Each value runs the block with the stored
 * scope as its receiver, and collection waits until the block returns.
 */
package com.veltavo.plus.epg.presentation.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FlagFlowCollector(
    private val block: suspend CoroutineScope.(Boolean) -> Unit,
    private val scope: CoroutineScope
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        invokeBlock(value)
    }

    private suspend fun invokeBlock(value: Boolean) {
        block.invoke(scope, value)
    }
}
