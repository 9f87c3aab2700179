/*
 * Relays a boolean flag to two kinds of listeners. emitFlag first sends each value at once to the
 * RxJava subject behind publishSubject. It then sends the value to a StateFlow that collectFlag
 * reads, from a main-dispatcher coroutine on viewModelScope.
 */
package com.veltavo.plus.epg.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EpgFlagViewModel(
    private val dispatcherProvider: CoroutineDispatchers
) : ViewModel() {
    /**
     * A StateFlow gives each new collector its current value, starting with false, and drops any
     * value equal to the one it holds.
     */
    private val flag = MutableStateFlow(false)
    private val subject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    val publishSubject: Observable<Boolean>
        get() = subject

    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(dispatcherProvider.getMain(), block = block)
    }

    fun collectFlag(block: suspend CoroutineScope.(Boolean) -> Unit): Job {
        return launch {
            flag.collect(FlagFlowCollector(block, this@launch))
        }
    }

    fun emitFlag(value: Boolean) {
        subject.onNext(value)
        launch {
            flag.emit(value)
        }
    }
}
