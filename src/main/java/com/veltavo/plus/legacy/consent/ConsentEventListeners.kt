/*
 * Holds consent callback listeners and invokes them together, while removals are queued and
 * applied only after a notification pass.
 */
package com.veltavo.plus.legacy.consent

class ConsentEventListeners(
    private val listeners: MutableList<ConsentCallbackListener> = mutableListOf(),
    private val removedListeners: MutableList<ConsentCallbackListener> = mutableListOf()
) {

    fun addListener(eventListener: ConsentCallbackListener) {
        listeners.add(eventListener)
    }

    fun notifyListeners() {
        listeners.forEach { consentEventListener ->
            consentEventListener.callback?.invoke()
        }
        // Once all listeners have been notified we must remove the removed listeners.
        listeners.removeAll(removedListeners)
        removedListeners.clear()
    }

    fun removeListener(eventListener: ConsentCallbackListener) {
        // Queued rather than removed, so listeners is not changed while forEach iterates it; a
        // listener removed between passes still gets the next notification.
        removedListeners.add(eventListener)
    }
}
