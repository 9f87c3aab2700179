/*
 * Exposes the favorite toggle PublishSubject as an Observable. Because it is a PublishSubject,
 * subscribers only see signals emitted after they subscribe.
 */
package com.veltavo.plus.domain.usecases

import io.reactivex.Observable

class FavoriteToggleObservable(private val favoriteToggleResponseReceivedSubject: io.reactivex.subjects.PublishSubject<Unit>) {
    fun observe(): Observable<Unit> = favoriteToggleResponseReceivedSubject
}
