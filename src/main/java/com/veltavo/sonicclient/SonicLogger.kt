package com.veltavo.sonicclient

import timber.log.Timber

/**
 * Where the Sonic clients write their debug lines and errors, each under a tag.
 */
interface SonicLogger {
    fun d(tag: String, message: String)

    fun e(tag: String, message: String, throwable: Throwable? = null)
}

/**
 * The logger used when none is given: writes through Timber.
 */
object DefaultSonicLogger : SonicLogger {
    override fun d(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        Timber.tag(tag).e(throwable, message)
    }
}

/**
 * The shared default logger instance.
 */
object SonicLoggerDefaults {
    val instance: SonicLogger = DefaultSonicLogger
}
