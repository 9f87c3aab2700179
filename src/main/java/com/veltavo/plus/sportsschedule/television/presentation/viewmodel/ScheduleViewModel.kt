/*
 * Keeps at most one running Job and offers a stream of signal events. setJob cancels any job it
 * already holds before storing the new one, and emitEvent sends Unit to whoever collects
 * observeEvents.
 */
package com.veltavo.plus.sportsschedule.television.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.Unit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ScheduleViewModel : ViewModel() {
    private var job: Job? = null

    /**
     * Built with no replay and no buffer, so an event sent while nothing is collecting is dropped,
     * not held for later collectors.
     */
    private val events = MutableSharedFlow<Unit>()

    fun observeEvents(): Flow<Unit> = events

    fun setJob(job: Job?) {
        this.job?.cancel()
        this.job = job
    }

    fun emitEvent() {
        viewModelScope.launch {
            events.emit(Unit)
        }
    }
}
