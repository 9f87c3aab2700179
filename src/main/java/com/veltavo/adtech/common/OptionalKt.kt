package com.veltavo.adtech.common

/**
 * A null value becomes None; anything else is wrapped in Some.
 */
public fun <T> optionalOf(value: T?): Optional<T> {
    return if (value != null) Optional.Some(value) else Optional.None
}

/**
 * Turns None back into null.
 */
public fun <T> Optional<T>.getOrNull(): T? = when (this) {
    is Optional.Some<T>  -> this.value
    is Optional.None -> null
}

/**
 * The receiver as an Optional: None for null, Some otherwise.
 */
public fun <T> T?.toOptionalResult(): Optional<T> = optionalOf(this)
