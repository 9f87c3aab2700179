package com.veltavo.android.events.exceptions

/*
 * Exception thrown If the SDK has reached max retries
 *
 * @param e Causing exception
 */
class MaxRetriesException(e: Exception) : DiscoveryEventsException()
