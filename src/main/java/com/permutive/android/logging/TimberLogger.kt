/*
 * Maps each Logger method onto a Timber level. Because the message lambdas run only inside the
 * writing branch, a silenced line never builds its text.
 */
package com.permutive.android.logging

import timber.log.Timber

/**
 * Writes the engine's log through Timber under one tag; verbose and debug lines only when enabled.
 */
internal class TimberLogger(private val verbose: Boolean) : Logger {
    /**
     * This is a getter, so Timber.tag runs before every line; Timber applies a tag to the next log
     * call only.
     */
    private val tree get() = Timber.tag(TAG)

    override fun v(message: () -> String) {
        // When verbose is false, the message lambda is never invoked.
        if (verbose) tree.v(message())
    }

    override fun d(message: () -> String) {
        if (verbose) tree.d(message())
    }

    /**
     * Because log and debug forward to d, they are also silent unless verbose is set.
     */
    override fun log(message: () -> String) = d(message)

    override fun debug(message: () -> String) = d(message)

    /**
     * info, warn and error write whatever verbose is.
     */
    override fun info(message: () -> String) {
        tree.i(message())
    }

    override fun warn(message: () -> String) {
        tree.w(message())
    }

    override fun e(throwable: Throwable?, message: () -> String) {
        tree.e(throwable, message())
    }

    override fun error(throwable: Throwable?, message: () -> String) = e(throwable, message)

    private companion object {
        const val TAG = "Permutive"
    }
}
