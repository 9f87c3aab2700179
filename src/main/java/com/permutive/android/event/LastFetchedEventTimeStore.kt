/*
 * Keeps one persisted (userId, date) pair recording the last event fetch time. A reader gets a
 * date only for the user who stored it. Storing for another user replaces the pair.
 */
package com.permutive.android.event

import arrow.core.toOption
import com.permutive.android.common.PersistentValueStore
import java.util.Date

internal class LastFetchedEventTimeStore(
    private val latestFetchedEventTimeRepository: PersistentValueStore<Pair<String, Date>>
) : FetchedEventTimeStore {

    override fun getLastFetchedEventTime(userId: String): Date? {
        // Returns null when nothing is stored or the stored pair belongs to a different user.
        return latestFetchedEventTimeRepository
            .get()
            .toOption()
            .filter { it.first == userId }
            .map(PairSecondSelector)
            .orNull()
    }

    override fun storeLastFetchedEventTime(
        userId: String,
        date: Date?
    ) {
        // A null date passes null to the store in place of a pair.
        latestFetchedEventTimeRepository.store(date?.let { userId to it })
    }

    private object PairSecondSelector : (Pair<String, Date>) -> Date {
        override fun invoke(pair: Pair<String, Date>): Date {
            return pair.second
        }
    }
}
