/*
 * Converts the SDK's brand, log level and priority values to the forms OLOF uses. The when
 * expressions have no else branch, so a new LogLevel or LogPriority case will not compile until it
 * is mapped here.
 */
package com.veltavo.adtech.olof

import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.core.remotelogging.models.LogLevel
import com.veltavo.adtech.core.remotelogging.models.LogPriority
import com.veltavo.olof.LogLevel as OlofLogLevel
import com.veltavo.olof.Priority as OlofPriority

/**
 * For example, "a_b_c" gives "c". A value with no underscore is returned whole.
 */
internal fun Brand.lastSegment(): String = value.split("_").last()

internal fun LogLevel.toOlofLevel(): OlofLogLevel {
    return when (this) {
        LogLevel.INFO -> OlofLogLevel.INFO
        LogLevel.DEBUG -> OlofLogLevel.DEBUG
        LogLevel.WARN -> OlofLogLevel.WARN
        LogLevel.ERROR -> OlofLogLevel.ERROR
        LogLevel.FATAL -> OlofLogLevel.FATAL
    }
}

internal fun LogPriority.toOlofPriority(): OlofPriority {
    return when (this) {
        LogPriority.LOW -> OlofPriority.LOW
        LogPriority.NORMAL -> OlofPriority.NORMAL
        LogPriority.HIGH -> OlofPriority.HIGH
    }
}
