/*
 * Signals a favorite toggle response by pushing Unit into the subject it is given.
 */
package com.veltavo.plus.domain.usecases

class FavoriteToggleNotifier(private val favoriteToggleResponseReceivedSubject: io.reactivex.subjects.Subject<Unit>) {
    fun emit() = favoriteToggleResponseReceivedSubject.onNext(Unit)
}
