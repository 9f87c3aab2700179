/*
 * Tracks the session id for the current user and emits (userId, sessionId) pairs on
 * sessionSubject. The session id and last-activity timestamp are loaded from persistent stores and
 * written back by refreshSessionId. The session id changes on a later user id, on expiry, or at
 * each timeout interval. buildSessionWork chains user id, activity and configuration streams with
 * switchMap, so each new upstream value cancels the old timer. onUserChange feeds the same chain
 * by updating the timestamp and signalling userChangeSubject.
 */
package com.permutive.android.event

import arrow.core.getOrElse
import arrow.core.toOption
import com.permutive.android.common.PersistentValueStore
import com.permutive.android.common.withEmissionIndex
import com.permutive.android.config.ConfigProvider
import com.permutive.android.config.api.model.SdkConfiguration
import com.permutive.android.identify.UserIdProvider
import com.permutive.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

@Suppress("LongParameterList")
internal class SessionTracker(
    private val lastActivityTimestampRepository: PersistentValueStore<String>,
    private val sessionIdRepository: PersistentValueStore<String>,
    private val userIdProvider: UserIdProvider,
    private val configProvider: ConfigProvider,
    private val logger: Logger,
    private val sessionIdFunc: () -> String,
    private val currentTimeFunc: () -> Long
) : SessionIdProvider, SessionLifecycle {

    /**
     * Each signal makes switchToUserTimestamp emit again with the new lastActivityTimestamp, which
     * reschedules expiry.
     */
    private val userChangeSubject = PublishSubject.create<Any>()

    /**
     * Defaults to 0 when nothing is stored, so the first expiry check finds the timeout long
     * passed and refreshes at once. TimestampParser throws if the stored text is not a number.
     */
    private var lastActivityTimestamp: Long =
        lastActivityTimestampRepository.get().toOption().map(TimestampParser).getOrElse(ZeroTimestampProvider)
    /**
     * Empty when nothing is stored, which onUserChange reads as "no session yet".
     */
    private var sessionId: String = sessionIdRepository.get().toOption().getOrElse(EmptySessionIdProvider)

    private val sessionSubject = BehaviorSubject.create<UserIdAndSessionId>()

    override fun sessionIdObservable(): Observable<UserIdAndSessionId> {
        return sessionSubject
    }

    @Synchronized override fun onUserChange() {
        // Skip while there is no session id yet
        if (sessionId.isEmpty()) return

        lastActivityTimestamp = currentTimeFunc()
        userChangeSubject.onNext(true)
    }

    /**
     * Sets activity to now, takes a new id from sessionIdFunc, persists both and returns the id.
     */
    internal fun refreshSessionId(): String {
        lastActivityTimestamp = currentTimeFunc()
        sessionId = sessionIdFunc()

        lastActivityTimestampRepository.store(lastActivityTimestamp.toString())
        sessionIdRepository.store(sessionId)

        logger.log { "SESSION: session id is: $sessionId" }

        return sessionId
    }

    /**
     * Sets up session tracking. The returned [Completable] handles all session tracking while subscribed;
     * disposing the subscription stops it.
     *
     * [sessionSubject] is updated every time the session id expires or the user changes.
     */
    internal fun buildSessionWork(): Completable {
        // The first user id (index 0) keeps the loaded session; each later user id refreshes it
        // before the stream restarts.
        return userIdProvider.observeUserId()
            .withEmissionIndex { _, i ->
                if (i > 0) {
                    logger.log { "SESSION: Refresh session id - user change" }
                    refreshSessionId()
                }
            }
            .switchMap { userId -> switchToUserTimestamp(userId) }
            .switchMap { observeSessionTimeout(it) }
            .switchMap { scheduleSessionExpiry(it) }
            .distinctUntilChanged()
            .doOnNext { emitUserIdAndSessionId(it) }
            .ignoreElements()
    }

    /**
     * startWith makes the stream emit at once per user, without waiting for a user change.
     */
    private fun switchToUserTimestamp(userId: String) =
        userChangeSubject.startWith(true)
            .map { createUserTimestampPair(userId, it) }

    private fun createUserTimestampPair(userId: String, it: Any): Pair<String, Long> {
        return userId to lastActivityTimestamp
    }

    private fun observeSessionTimeout(pair: Pair<String, Long>) =
        configProvider.configuration()
            .map { getSessionTimeoutMillis(it) }
            .distinctUntilChanged()
            .map { createUserSessionTimeout(pair.first, pair.second, it) }

    /**
     * Converts seconds to milliseconds, e.g. 1800 s gives 1,800,000 ms.
     */
    private fun getSessionTimeoutMillis(configuration: SdkConfiguration) =
        configuration.sessionTimeoutSeconds * 1000L

    private fun createUserSessionTimeout(
        userId: String,
        timestamp: Long,
        sessionTimeoutInMilliseconds: Long
    ): Triple<String, Long, Long> {
        return Triple(userId, timestamp, sessionTimeoutInMilliseconds)
    }

    /**
     * Example: with a timeout of 1,800,000 ms and last activity 600,000 ms ago, the first tick
     * comes in 1,200,000 ms and later ticks every 1,800,000 ms. If 1,800,000 ms or more have
     * passed, the session is refreshed now and the first tick waits the full timeout.
     */
    private fun scheduleSessionExpiry(triple: Triple<String, Long, Long>) =
        with(triple) {
            val sessionTimeoutInMilliseconds = third
            val timePassedSinceLastActivity = currentTimeFunc() - second
            var firstSessionCheckDelayMillis = sessionTimeoutInMilliseconds - timePassedSinceLastActivity
            if (firstSessionCheckDelayMillis <= 0) {
                logger.log { "SESSION: Refresh session id - expired" }
                refreshSessionId()
                firstSessionCheckDelayMillis = sessionTimeoutInMilliseconds
            }

            // Each tick refreshes without checking activity; activity resets this timer only
            // through upstream switchMap cancelling it.
            Observable.interval(firstSessionCheckDelayMillis, sessionTimeoutInMilliseconds, TimeUnit.MILLISECONDS)
                .map(::refreshSessionIdOnActivityTimeout)
                .startWith(sessionId)
                .map { createUserIdAndSessionId(first, it) }
        }

    private fun refreshSessionIdOnActivityTimeout(it: Long): String {
        logger.log { "SESSION: Refresh session id - activity timeout" }
        return refreshSessionId()
    }

    private fun createUserIdAndSessionId(
        userId: String,
        it: String
    ): UserIdAndSessionId {
        // Reads the field and ignores the argument; after refreshSessionId the two are the same.
        return UserIdAndSessionId(userId, sessionId)
    }

    private fun emitUserIdAndSessionId(userIdAndSessionId: UserIdAndSessionId) {
        sessionSubject.onNext(userIdAndSessionId)
    }

    private object TimestampParser : (String) -> Long {
        override fun invoke(it: String): Long {
            return it.toLong()
        }
    }

    private object ZeroTimestampProvider : () -> Long {
        override fun invoke(): Long {
            return 0L
        }
    }

    private object EmptySessionIdProvider : () -> String {
        override fun invoke(): String {
            return ""
        }
    }
}
