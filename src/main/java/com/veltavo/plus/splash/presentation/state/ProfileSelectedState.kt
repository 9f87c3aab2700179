/*
 * Wraps a publish subject that signals profile selection and exposes it to callers as an
 * observable.
 */
package com.veltavo.plus.splash.presentation.state

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class ProfileSelectedState(
    private val profileSelectedObservable: PublishSubject<Unit>
) {
    /**
     * Subscribers see only the selections emitted after they subscribe.
     */
    val profileSelected: Observable<Unit>
        get() = profileSelectedObservable
}
