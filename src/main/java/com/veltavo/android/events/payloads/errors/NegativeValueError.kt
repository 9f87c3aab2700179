/*
 * Below-minimum error with the minimum fixed at zero.
 */
package com.veltavo.android.events.payloads.errors

class NegativeValueError(propertValue: String): BelowMinimumValueError(propertValue, 0)
