/*
 * Ties a Koin scope's lifetime to the observers of closeSignal. Creating a session installs fresh
 * shared events in IapLegacyEvents, close() emits a signal, and once the last observer is removed,
 * the scope under the session's id is closed and deleted.
 */
package com.veltavo.plus.iap.legacy.presentation.viewmodels

import androidx.lifecycle.LiveData
import com.veltavo.newCommons.KoinHolder
import com.veltavo.newCommons.ObserverCountingLiveData
import com.veltavo.newCommons.SingleEventLiveData
import org.koin.core.qualifier.named
import java.io.Closeable

class ScopedSession(private val scope: KoinHolder = KoinHolder())
    : Closeable {
    private val closeSignalLiveData = ObserverCountingLiveData<Unit>()
    val closeSignal: LiveData<Unit> get() = closeSignalLiveData

    init {
        IapLegacyEvents.events = SingleEventLiveData()
        closeSignalLiveData.onObserverRemoved = {
            // Once the last observer is removed, the session scope is closed and deleted.
            if (closeSignalLiveData.observerCount == 0) {
                // The scope id is the qualified class name plus ".id", the same id openScope uses.
                scope.getKoin().getOrCreateScope(
                    named(ScopedSession::class.qualifiedName!!).value + ".id",
                    named(ScopedSession::class.qualifiedName!!)
                ).close()
                scope.getKoin().deleteScope(named(ScopedSession::class.qualifiedName!!).value + ".id")
            }
        }
    }

    override fun close() {
        closeSignalLiveData.value = Unit
    }

    fun openScope() {
        // Gets or creates the scope under that id, then closes and deletes it, the same steps the
        // last-observer callback runs.
        scope.getKoin().getOrCreateScope(
            named(ScopedSession::class.qualifiedName!!).value + ".id",
            named(ScopedSession::class.qualifiedName!!)
        ).close()
        scope.getKoin().deleteScope(named(ScopedSession::class.qualifiedName!!).value + ".id")
    }
}
