/*
 * Wraps a failure as its cause, reporting the context string in the localized message.
 */
package com.permutive.android.engine

class EngineExecutionException(
    val context: String,
    cause: Throwable
) : Throwable(cause) {
    override fun getLocalizedMessage(): String {
        return "Engine Execution error - context: ${context}"
    }
}
