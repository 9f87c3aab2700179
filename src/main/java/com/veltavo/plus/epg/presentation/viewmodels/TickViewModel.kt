/*
 * Runs work on the main dispatcher at a fixed interval. One coroutine, started when the ViewModel
 * is built, pushes a tick into a shared flow every minute. launchOnTick runs a block at once and
 * then again on each tick. Everything lives in viewModelScope, so clearing the ViewModel ends it.
 */
package com.veltavo.plus.epg.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Launches a block with a provided interval
 */
class TickViewModel(
    private val dispatcherProvider: CoroutineDispatchers
) : ViewModel() {

    private val tickFlow = MutableSharedFlow<Unit>()

    /**
     * The tick flow has no replay, so a tick that fires while nothing is collecting is lost.
     */
    private val collectJob = launchInScope {
        flow { emitEveryMinute() }.collect {
            tickFlow.emit(Unit)
        }
    }

    private fun launchInScope(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(dispatcherProvider.main, block = block)

    /**
     * Returns the Job, so a caller can cancel one block while the ticks keep running.
     */
    fun launchOnTick(block: suspend CoroutineScope.() -> Unit) = launchInScope {
        // Run once immediately
        block()
        // Then collect the tick to run the block again
        tickFlow.collect { block() }
    }

    /**
     * Emits every minute (60s)
     */
    private suspend fun FlowCollector<Unit>.emitEveryMinute() {
        while (true) {
            delay(60 * 1000L)
            emit(Unit)
        }
    }

    override fun onCleared() {
        super.onCleared()
        collectJob.cancel()
    }

    private companion object
}
