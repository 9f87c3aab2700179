/*
 * Takes a PublishSubject of Boolean as a plain constructor parameter; no members.
 */
package com.veltavo.plus.domain.usecases

import io.reactivex.subjects.PublishSubject

class SignalSinkUseCase(
    publishSubject: PublishSubject<Boolean>
) {
}
