/*
 * Keeps the user token in LunaPersistentStore and turns it into a Switch2: On when
 * AnonymousTokenParser reports a non-anonymous token, Off otherwise, re-derived on each stored
 * token change.
 */
package com.veltavo.luna.data.login

import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.features.persistence.LunaPersistentStore
import io.reactivex.Observable

class PageCache (
    private val lunaPersistentStore: LunaPersistentStore,
    private val tokenInfoExtractor: AnonymousTokenParser
) {

    fun getUserToken() = lunaPersistentStore.getString(USER_TOKEN_KEY, "")

    fun currentState(): Switch2 = stateForToken(getUserToken())

    /**
     * An empty or unparseable token, including the empty default from getUserToken, counts as
     * anonymous and yields Off.
     */
    private fun stateForToken(token: String): Switch2 =
        if (tokenInfoExtractor.parseAnonymity(token).isAnonymousToken) {
            Switch2.Off
        } else Switch2.On

    /**
     * startWith emits the present state first, and distinctUntilChanged drops repeats, so saving
     * another non-anonymous token while On emits nothing.
     */
    fun observeState(): Observable<Switch2> {
        return lunaPersistentStore.observe<String>(USER_TOKEN_KEY)
            .map(::stateForToken)
            .startWith(currentState())
            .distinctUntilChanged()
    }

    fun clearUserToken() {
        lunaPersistentStore.remove(USER_TOKEN_KEY)
    }

    fun saveUserToken(token: String) {
        lunaPersistentStore.putString(USER_TOKEN_KEY, token)
    }

    companion object {
        private const val USER_TOKEN_KEY = "USER_TOKEN"
    }
}
