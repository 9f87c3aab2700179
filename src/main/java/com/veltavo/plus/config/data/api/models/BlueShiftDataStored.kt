/*
 * Holds one key string, which may be null.
 */
package com.veltavo.plus.config.data.api.models

data class BlueShiftDataStored(
    val key: String?
)
