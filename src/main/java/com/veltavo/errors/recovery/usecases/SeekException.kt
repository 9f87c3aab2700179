/*
 * Exception for seek recovery reports; it carries only a message and no cause.
 */
package com.veltavo.errors.recovery.usecases

class SeekException(message: String) : Exception(message)
