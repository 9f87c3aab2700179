/*
 * Holds the settings that govern event sending, offline storage and session lifetime. Each setter
 * assigns one field and returns the same instance, so calls can be chained. The two-argument
 * constructor sets only the endpoint and the progress frequency, and every other field keeps its
 * companion default.
 */
package com.veltavo.android.events

class EventManagerConfig {
    var endpoint: String = ""

    var playbackProgressFrequencyInMs: Int = 0

    constructor()

    constructor(endpoint: String, playbackProgressFrequencyInMs: Int) {
        this.endpoint = endpoint
        this.playbackProgressFrequencyInMs = playbackProgressFrequencyInMs
    }

    fun setEndpoint(endpoint: String): EventManagerConfig {
        this.endpoint = endpoint
        return this
    }

    fun setPlaybackProgressFrequencyInMs(frequencyInMs: Int): EventManagerConfig {
        playbackProgressFrequencyInMs = frequencyInMs
        return this
    }

    var enableOfflineEvents: Boolean = false

    fun setOfflineEvents(enable: Boolean): EventManagerConfig {
        enableOfflineEvents = enable
        return this
    }

    /**
     * Reads DEFAULT_TIMER_INTERVAL_IN_S when the config is constructed. Because that default is a
     * var, changing it affects only configs created afterwards.
     */
    var batchFrequencyInSeconds: Int = DEFAULT_TIMER_INTERVAL_IN_S

    fun setBatchFrequencyInSeconds(frequencyInSeconds: Int): EventManagerConfig {
        batchFrequencyInSeconds = frequencyInSeconds
        return this
    }

    var eventsLimit: Int = DEFAULT_BUNDLE_LIMIT

    fun setEventsLimit(limit: Int):EventManagerConfig {
        eventsLimit = limit
        return this
    }

    var offlineDataLimit: Long = DEFAULT_OFFLINE_LIMIT_IN_BYTES

    fun setOfflineDataLimitInBytes(limitInBytes: Long):EventManagerConfig {
        offlineDataLimit = limitInBytes
        return this
    }

    /**
     * Has no chained setter. The default is 60 * 30 = 1800 seconds.
     */
    var sessionTTLInSeconds: Long = DEFAULT_SESSION_TTL_INTERVAL_S

    companion object {
        var DEFAULT_TIMER_INTERVAL_IN_S = 5
        const val DEFAULT_SESSION_TTL_INTERVAL_S = 60L * 30
        const val DEFAULT_BUNDLE_LIMIT = 100
        const val OFFLINE_DB_NAME: String = "events.db"
        const val SDK_VERSION: String = "14.4.3"
        const val EVENT_VERSION: String = "2.4.0"

        //Default 20MiB limit
        const val DEFAULT_OFFLINE_LIMIT_IN_BYTES: Long = 1024L * 1024 * 20
    }
}
