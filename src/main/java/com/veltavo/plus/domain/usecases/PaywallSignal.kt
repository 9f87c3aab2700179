/*
 * Exposes a shared PublishSubject only as an Observable, so holders can subscribe but cannot emit.
 */
package com.veltavo.plus.domain.usecases

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PaywallSignal(
    private val publishSubject: PublishSubject<Boolean>
) {
    internal fun asObservable(): Observable<Boolean> = publishSubject
}
