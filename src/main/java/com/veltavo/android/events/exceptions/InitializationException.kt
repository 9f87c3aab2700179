package com.veltavo.android.events.exceptions

/*
 * Exception thrown during SDK initialization process
 *
 * @param e Causing exception
 */
class InitializationException(e: Exception) : DiscoveryEventsException()
