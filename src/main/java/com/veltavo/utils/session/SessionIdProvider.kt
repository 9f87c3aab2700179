/*
 * Each getSessionToken call generates a random UUID and keeps it as the session id; getSessionId
 * returns an empty string until a token exists.
 */
package com.veltavo.utils.session

import com.veltavo.videoplayer.BehaviorStore
import java.util.UUID

class SessionIdProvider : SessionProvider {

    private val sessionIdHolder = BehaviorStore<String>()

    override fun getSessionId(): String =
        sessionIdHolder.value.orEmpty()

    override fun getSessionToken(): String {
        return UUID.randomUUID().toString().also {
            sessionIdHolder.value = it
        }
    }
}
