package com.veltavo.olof.logger.utils

import java.util.UUID

/**
 * Generates a random UUID.
 * ```
 * f2f22401-3cb0-4f63-86bc-e2f812074319
 * ```
 */
fun generateUuid(): String {
    // Each call draws a new random UUID from a secure random source.
    return UUID.randomUUID().toString()
}
