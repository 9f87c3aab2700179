/*
 * Shares an integer index through a StateFlow. emitIndex stores each value from a main-dispatcher
 * coroutine, and collectIndex runs a block for each value until its Job is cancelled or the
 * ViewModel is cleared.
 */
package com.veltavo.plus.epg.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EpgIndexViewModel(
    private val dispatcherProvider: CoroutineDispatchers
) : ViewModel() {
    /**
     * IndexFlowCollector skips this start value, so collectors hear nothing until a real index is
     * emitted.
     */
    private val index = MutableStateFlow(Int.MIN_VALUE)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(dispatcherProvider.getMain(), block = block)
    }

    fun collectIndex(block: suspend CoroutineScope.(Int) -> Unit): Job {
        return launch {
            index.collect(IndexFlowCollector(block, this@launch))
        }
    }

    fun emitIndex(value: Int) {
        launch {
            index.emit(value)
        }
    }
}
