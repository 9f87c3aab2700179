/*
 * Maps any Throwable to a ProfileException, choosing InvalidPin only for a LunaError whose HTTP
 * status is 403.
 */
package com.veltavo.plus.common.profile.data.mappers

import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.plus.common.profile.domain.models.ProfileException

fun Throwable.toProfileError(): ProfileException = when {
    // The message is taken from the LunaError's inner throwable, not the LunaError itself, and is
    // empty when that is absent.
    isInvalidPinException() -> ProfileException.InvalidPin(
        (this as? LunaError)?.throwable?.message.orEmpty(),
        this,
    )
    else -> ProfileException.UnknownError(
        message.orEmpty(),
        this,
    )
}

private fun Throwable.isInvalidPinException() =
    (this as? LunaError)?.httpStatusCode == 403
