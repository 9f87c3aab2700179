/*
 * Wraps an in-memory portability status holder so callers can read a stream of dialog outcomes and
 * push new ones; setState publishes into the same source that feeds getStateStream.
 */
package com.veltavo.luna.domain.repository

import com.veltavo.luna.core.models.domain.DialogOutcome
import com.veltavo.luna.data.login.PortabilityStatusSubject
import io.reactivex.Observable

class EuPortabilityRepository(private val euPortabilityInMemoryDataSource: PortabilityStatusSubject) {

    // Stream obtained once at construction and shared by all callers
    private val stateStream: Observable<DialogOutcome> = euPortabilityInMemoryDataSource.observeState()

    fun getStateStream(): Observable<DialogOutcome> = stateStream

    fun setState(state: DialogOutcome) {
        euPortabilityInMemoryDataSource.publishState(state)
    }
}
