package com.permutive.android.identity

import java.util.concurrent.CopyOnWriteArrayList

/**
 * An identity that one source (its tag) gives the user; its listeners hear each new identity, each
 * error in finding one, and when it is cleared.
 */
open class Identity(val tag: String) {
    private val listeners = CopyOnWriteArrayList<Listener>()

    interface Listener {
        fun onIdentity(tag: String, identity: String)

        fun onError(tag: String, throwable: Throwable)

        fun onClear(tag: String)
    }

    fun addListener(listener: Listener) {
        listeners += listener
    }

    protected fun updateIdentity(identity: String) {
        listeners.forEach { it.onIdentity(tag, identity) }
    }

    protected fun reportError(throwable: Throwable) {
        listeners.forEach { it.onError(tag, throwable) }
    }

    protected fun clearIdentity() {
        listeners.forEach { it.onClear(tag) }
    }
}
