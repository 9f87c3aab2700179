/*
 * Wraps an I/O failure and its message as a DataException.
 */
package com.veltavo.luna.core.models.data

import java.io.IOException

data class LunaNetworkError(
    override val message: String?,
    val throwable: IOException?
) : DataException(message, throwable)
