/*
 * Leaves each throwable as it is and returns the very instance it received.
 */
package com.veltavo.plus.common.user.data.luna

internal object ReturnThrowableMapper : (Throwable) -> Throwable {
    override operator fun invoke(it: Throwable): Throwable = it
}
