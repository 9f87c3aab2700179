package com.veltavo.plus.epg.presentation.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class IndexFlowCollector(
    private val block: suspend CoroutineScope.(Int) -> Unit,
    private val scope: CoroutineScope
) : FlowCollector<Int> {

    /**
     * Each emission runs the block against the scope captured at collection time, not a new one.
     */
    override suspend fun emit(value: Int) {
        invokeBlock(value)
    }

    private suspend fun invokeBlock(value: Int) {
        // Int.MIN_VALUE is the initial value and stands for "no index set yet"
        if (value != Int.MIN_VALUE) {
            block.invoke(scope, value)
        }
    }
}
