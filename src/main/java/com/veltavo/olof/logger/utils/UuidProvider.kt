/*
 * Produces a fresh random UUID string, visible only within this module.
 */
package com.veltavo.olof.logger.utils

import java.util.UUID

internal fun randomUuid(): String {
    // Uses Java's version 4 UUID, formatted as 36 hyphenated hex characters.
    return UUID.randomUUID().toString()
}
