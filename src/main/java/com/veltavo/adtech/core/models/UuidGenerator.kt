/*
 * Produces random version-4 UUID strings; randomId simply delegates to generateUuid.
 */
package com.veltavo.adtech.core.models

import java.util.UUID

object UuidGenerator {

    fun randomId(): String = generateUuid()

    fun generateUuid(): String = UUID.randomUUID().toString()
}
