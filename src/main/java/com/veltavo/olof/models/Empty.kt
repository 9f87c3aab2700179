package com.veltavo.olof.models

import kotlinx.serialization.Serializable

/**
 * Serializable type without any fields.
 *
 * This class can never be initialized.
 */
@Serializable
class Empty {
    /**
     * Every construction throws, so Empty suits only fields that stay null.
     */
    init {
        throw IllegalStateException("This class should never be initialized.")
    }
}
