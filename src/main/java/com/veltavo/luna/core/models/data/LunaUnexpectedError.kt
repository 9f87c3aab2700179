/*
 * Wraps any Throwable, or none, with a message, as a DataException.
 */
package com.veltavo.luna.core.models.data

data class LunaUnexpectedError(
    override val message: String?,
    val throwable: Throwable?
) : DataException(message, throwable)
