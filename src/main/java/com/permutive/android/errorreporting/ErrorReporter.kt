package com.permutive.android.errorreporting

/** Where the SDK's internal errors go, with what it was doing when they happened. */
interface ErrorReporter {
    fun report(message: String, throwable: Throwable? = null)
}
