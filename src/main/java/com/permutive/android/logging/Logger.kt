package com.permutive.android.logging

/**
 * The analytics engine's log: each message is built only when it is written.
 */
interface Logger {
    fun v(message: () -> String)

    fun d(message: () -> String)

    fun log(message: () -> String)

    fun debug(message: () -> String)

    fun info(message: () -> String)

    fun warn(message: () -> String)

    fun e(throwable: Throwable? = null, message: () -> String)

    fun error(throwable: Throwable? = null, message: () -> String)
}
