/*
 * Error raised when a named property's value falls below a minimum.
 */
package com.veltavo.android.events.payloads.errors

open class BelowMinimumValueError(propertyName: String, minimumValue: Number)
    : Error("$propertyName should not be below the minimum value of $minimumValue")
