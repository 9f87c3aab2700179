package com.veltavo.luna.data.login

import com.veltavo.luna.core.models.domain.DialogOutcome as EUPortabilityStatus
import io.reactivex.subjects.PublishSubject as c
import io.reactivex.Observable as t

class PortabilityStatusSubject {

    private val subject: c<EUPortabilityStatus> = c.create()

    fun observeState(): t<EUPortabilityStatus> = subject

    /**
     * Every state passed here is forwarded to current subscribers of observeState().
     */
    fun publishState(state: EUPortabilityStatus) {
        subject.onNext(state)
    }

}
