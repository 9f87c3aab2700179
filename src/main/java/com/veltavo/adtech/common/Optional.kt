/*
 * A value that is either present, wrapped in Some, or absent, as the single None object.
 */
package com.veltavo.adtech.common

sealed class Optional<out T> {
    class Some<out T>(val value: T) : Optional<T>()
    object None : Optional<Nothing>()
}
