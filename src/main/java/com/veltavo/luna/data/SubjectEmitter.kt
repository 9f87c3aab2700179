/*
 * Forwards each collected value into SonicRepository.userIdSubject, replacing null with an empty
 * string.
 */
package com.veltavo.luna.data

import kotlinx.coroutines.flow.FlowCollector

internal class SubjectEmitter(
    private val sonicRepository: SonicRepository,
) :
    FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        sonicRepository.userIdSubject.onNext(value.orEmpty())
    }
}
