package com.veltavo.adtech.nielsen.dcr.logger

import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.repository.toJson
import timber.log.Timber
import java.io.UnsupportedEncodingException

@Suppress("MemberVisibilityCanBePrivate")
class NielsenLogger {

    /**
     * Used exclusively for logging statements.
     */
    fun log(message: String) {
        Timber.tag("Nielsen").d(message)
    }

    /**
     * Called to log EMM pings.
     */
    fun logEmmPing(url: String, responseCode: Int) {
        log("EMM Ping responded $responseCode for $url")
    }

    /**
     * Called to log events sent to Nielsen.
     */
    fun logEvent(payload: NielsenDcrMessage) {
        try {
            log("Event ${payload.eventType.value}")
            // Serialization runs inside the try, so encoding or argument errors are logged at
            // debug level and do not propagate to the caller.
            log("Event Payload ${payload.toJson()}")
        } catch (e: UnsupportedEncodingException) {
            Timber.d("Error while serializing Nielsen payload: $e")
        } catch (e: IllegalArgumentException) {
            Timber.d("Error while serializing Nielsen payload: $e")
        }
    }

    /**
     * Called to log ping responses from Nielsen.
     */
    fun logResponseCode(responseCode: Int) {
        log("Response Code $responseCode")
    }

    /**
     * Timber tree planted for the Nielsen SDK integration; it only checks the tag and prints nothing.
     */
    class NielsenLogTree : Timber.Tree() {
        /**
         * The result of the tag comparison is discarded, so this tree never writes any output.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            tag == "Nielsen"
        }
    }

    @Suppress("SimpleBooleanExpression", "ConstantConditionIf")
    companion object {
        /**
         * Public static access for application to quickly ascertain the state of our logging.
         */
        var isLoggingEnabled: Boolean = false

        /**
         * This Timber logging tree will only enable logging on the Nielsen SDK integration if debug logging has been requested
         * and the client application is a debug build.
         *
         * Only enables the logging once, even if this method is called multiple times.
         */
        fun enableLoggingOnce(nielsenEnableLogging: Boolean, isDebuggable: Boolean) {
            // All three conditions must hold. The companion flag stops a second tree from being
            // planted on repeat calls, so enabling happens at most once per process.
            if (nielsenEnableLogging && isDebuggable && !isLoggingEnabled) {
                Timber.plant(NielsenLogTree())
                // Set only after the tree is planted. The flag is read and written without
                // synchronization.
                isLoggingEnabled = true
            }
        }
    }
}
