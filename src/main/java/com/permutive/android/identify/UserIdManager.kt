/*
 * Holds one user id, read from persistent storage or, when none is stored, generated and persisted
 * through setUserId. The init block always assigns the lateinit userId, so getUserId is safe after
 * construction. setUserId writes storage, then the field, then the subject.
 */
package com.permutive.android.identify

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption
import com.permutive.android.common.PersistentValueStore
import com.permutive.android.logging.Logger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class UserIdManager(
    private val repository: PersistentValueStore<String>,
    private val logger: Logger,
    private val userIdGeneratorFunc: () -> String
) : UserIdProvider {

    private lateinit var userId: String
    /**
     * BehaviorSubject hands each new subscriber the current id at once.
     */
    private val userIdSubject: BehaviorSubject<String> = BehaviorSubject.create()

    init {
        val userId: Option<String> = repository.get().toOption()
        when (userId) {
            is None -> {
                logger.debug { "USER: not found, generating" }
                generateUserId()
            }
            is Some -> {
                this.userId = userId.t
                userIdSubject.onNext(this.userId)
            }
        }
    }

    override fun setUserId(id: String) {
        logger.debug { "USER: update to: $id" }
        repository.store(id)
        userId = id
        userIdSubject.onNext(id)
    }

    /**
     * Setting the same id twice in a row emits only once here.
     */
    override fun observeUserId(): Observable<String> = userIdSubject.distinctUntilChanged()

    override fun getUserId(): String = userId

    private fun generateUserId() {
        logger.debug { "USER: new user" }
        setUserId(userIdGeneratorFunc())
    }
}
