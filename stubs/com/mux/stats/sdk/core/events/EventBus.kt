/*
 * Stand-in for the Mux Data core SDK's event types and event bus (com.mux:stats.muxcore, not
 * served): the bus hands each dispatched event to the listeners added to it.
 */
package com.mux.stats.sdk.core.events

interface IEvent

interface IEventListener {
    fun handle(event: IEvent)
}

class InternalErrorEvent(val errorCode: Int, val errorMessage: String) : IEvent

open class EventBus {
    private val listeners = mutableListOf<IEventListener>()

    fun addListener(listener: IEventListener) {
        listeners.add(listener)
    }

    fun removeAllListeners() {
        listeners.clear()
    }

    fun dispatch(event: IEvent) {
        listeners.toList().forEach { it.handle(event) }
    }
}
