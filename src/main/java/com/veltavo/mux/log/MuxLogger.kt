/*
 * Sends all Mux logging through one flag, which is off by default, and forwards messages to the
 * shared Logger. It also acts as the OkHttp logging interceptor's sink, so HTTP log lines are
 * controlled by the same flag.
 */
package com.veltavo.mux.log

import com.veltavo.utils.log.Logger
import okhttp3.logging.HttpLoggingInterceptor

object MuxLogger : HttpLoggingInterceptor.Logger {
    private val logTag = MuxLogger::class.java.simpleName
    /**
     * Each method reads this flag at call time, so changing it takes effect for the next message.
     */
    private var enabled = false
    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: MuxLogger get() = this

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun logMessage(message: String) {
        if (enabled) Logger.instance.logMessage(message)
    }

    fun logWarning(message: String) {
        if (enabled) Logger.instance.logTagged(logTag, message)
    }

    fun logError(error: Throwable?) {
        if (enabled) Logger.instance.logTaggedThrowable(tag = logTag, throwable = error)
    }

    fun logDebug(message: String) {
        if (enabled) Logger.instance.logTaggedEvent(logTag, message)
    }

    /**
     * OkHttp calls this for each HTTP log line; it goes to the untagged message path.
     */
    override fun log(message: String) {
        logMessage(message)
    }
}
