/*
 * Wraps each throwable as the cause of a new Exception.
 */
package com.veltavo.plus.common.user.data.luna

internal object WrapThrowableMapper : (Throwable) -> Throwable {
    override operator fun invoke(throwable: Throwable): Throwable = Exception(throwable)
}
