package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository
import io.reactivex.Observable

class GetAnonymousIdUseCase(private val sonicRepository: SonicRepository) {

    /**
     * Returns an observable of the anonymous user id.
     */
    fun getAnonymousId(): Observable<String> {
        // Returns the repository's userIdStream directly, without filtering or mapping.
        return sonicRepository.getUserIdStream()
    }
}
