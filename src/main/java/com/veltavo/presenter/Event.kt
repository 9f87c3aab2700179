/*
 * A sealed Event type whose only case is the singleton EVENT.
 */
package com.veltavo.presenter

sealed class Event {
    object EVENT : Event()
}
