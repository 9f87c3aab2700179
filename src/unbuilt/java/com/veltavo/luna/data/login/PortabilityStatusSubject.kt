package com.veltavo.luna.data.login

import com.veltavo.luna.core.models.domain.EUPortabilityStatus
import io.reactivex.subjects.c
import io.reactivex.t

class PortabilityStatusSubject {

    private val subject: c<EUPortabilityStatus> = c.e()

    fun observeState(): t<EUPortabilityStatus> = subject

    /**
     * Every state passed here is forwarded to current subscribers of observeState().
     */
    fun publishState(state: EUPortabilityStatus) {
        subject.onNext(state)
    }

}
