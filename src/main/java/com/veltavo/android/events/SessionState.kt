/*
 * Tracks one session as a random UUID id, a creation time and an expiration time, all times in
 * milliseconds. The init block calls start, which sets the id and times and tells the updater
 * about the new id; restart does the same again. Expiration is the current time plus the
 * companion-wide sessionTTLInS, so that value must be set before a session is created or
 * refreshed. If it is still 0, expiration equals creation time.
 */
package com.veltavo.android.events

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.Serializable
import java.util.UUID

@Instrumented
class SessionState internal constructor(private val updater: SessionStateUpdater?) :
    Serializable {

    var id: String? = null
        private set

    var createdTime: Long = 0
        private set

    var expirationTime: Long = 0
        private set

    private fun createUUID(): String {
        return UUID.randomUUID().toString()
    }

    private val systemTime:Long
        get()  {
            return System.currentTimeMillis()
        }

    private fun start() {
        id = createUUID()
        createdTime = systemTime

        updateExpirationTime()

        // notify the updater that the ID has changed
        updater?.idChanged(id!!)
    }

    /**
     * A clock that moved backwards would give a negative offset, so the result is clamped to 0.
     */
    fun getOffset(): Long {
        val offset = systemTime - createdTime
        if (offset > 0) return offset

        return 0
    }

    fun isExpired(): Boolean {
        return systemTime > expirationTime
    }

    fun restart() {
        this.start()
    }

    fun setExpirationTime(expirationTime: Long): SessionState {
        this.expirationTime = expirationTime
        return this
    }

    fun toJson(): String {
        return  GsonInstrumentation.toJson(Gson(), this)
    }

    @Instrumented
    companion object {
        @Transient
        var sessionTTLInS: Long = 0

        fun fromJson(json: String?): SessionState {
            return GsonInstrumentation.fromJson(Gson(), json, SessionState::class.java)
        }
    }

    fun updateExpirationTime() {
        // For example, sessionTTLInS = 1800 sets expiration to now + 1,800,000 ms.
        expirationTime = systemTime + sessionTTLInS * 1000
    }

    init {
        start()
    }
}
