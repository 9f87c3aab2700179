/*
 * Relays DialogOutcome values, imported as EUPortabilityStatus, from publishState to observers; as
 * a PublishSubject it gives late subscribers no earlier values.
 */
package com.veltavo.luna.data.login

import com.veltavo.luna.core.models.domain.DialogOutcome as EUPortabilityStatus
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class PortabilityStatusSubject {

    private val subject: PublishSubject<EUPortabilityStatus> = PublishSubject.create()

    fun observeState(): Observable<EUPortabilityStatus> = subject

    fun publishState(state: EUPortabilityStatus) {
        subject.onNext(state)
    }

}
