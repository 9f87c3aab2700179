/*
 * Routes custom-namespace Cast messages between the current session and ChannelConnector handlers
 * keyed by namespace. An incoming message is looked up by its namespace and forwarded to that
 * handler. An outgoing channel change is sent on the session. Callbacks are attached only to the
 * session that is current when registerCallbacks runs, so with no session that call does nothing.
 */
package com.veltavo.player.cast.channel

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.SessionManager

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class DefaultCastMessageChannel(
    private val sessionManager: SessionManager
) : Cast.MessageReceivedCallback, ChannelListener {

    /**
     * The keys of this map decide which namespaces registerCallbacks and unregisterCallbacks
     * touch.
     */
    private val handlers: ConcurrentMap<String, ChannelConnector> = ConcurrentHashMap()

    fun registerCallbacks() {
        handlers.keys.forEach {
            sessionManager.currentCastSession?.setMessageReceivedCallbacks(it, this)
        }
    }

    fun unregisterCallbacks() {
        handlers.keys.forEach {
            sessionManager.currentCastSession?.removeMessageReceivedCallbacks(it)
        }
    }

    /**
     * A message whose namespace has no handler is dropped, and a null message becomes an empty
     * payload.
     */
    override fun onMessageReceived(device: CastDevice, key: String, message: String) {
        key
            ?.let {
                handlers[it]
                    ?.connect(device, CastChannel(it, message ?: ""))
            }

    }

    /**
     * Skipped silently when no Cast session is current.
     */
    override fun onChannelChanged(message: CastChannel) {
        sessionManager.currentCastSession?.sendMessage(message.namespace, message.payload)
    }
}
