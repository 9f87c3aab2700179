/*
 * Wraps one string value in a data class with value-based equality and copying.
 */
package com.veltavo.luna.core.models.data

data class ArkoseDataExchange(
    val blob: String
)
