/*
 * Keeps stored events' user id in step with the user id provider: each id from the pairs built by
 * toPairs is passed to eventDao.updateUserId on the io scheduler.
 */
package com.permutive.android.event

import com.permutive.android.common.toPairs
import com.permutive.android.event.db.EventDao
import com.permutive.android.identify.UserIdProvider
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Updates events in the database with each user id emitted by the user id storage
 */
internal class UserIdEventSync(
    private val userIdStorage: UserIdProvider,
    private val eventDao: EventDao
) {
    fun syncUserIdToEvents(): Completable {
        return userIdStorage
            .observeUserId()
            .toPairs()
            .map {
                // Only the first element of each pair is used, and the second is discarded.
                val (userId, _) = it
                userId
            }
            .doOnNext {
                eventDao.updateUserId(it)
            }
            .subscribeOn(Schedulers.io())
            .ignoreElements()
    }
}
