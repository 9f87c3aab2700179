/*
 * Maps each androidx Lifecycle event to the matching LifecycleState and hands it to one helper,
 * which dispatches it to the reducer on a coroutine. Both properties are set after construction
 * and must be in place before the observer receives its first event.
 */
package com.veltavo.plus.infrastructure.providers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.plus.infrastructure.reducers.InfrastructureReducer
import com.veltavo.plus.infrastructure.state.LifecycleState
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Forwards lifecycle events to the reducer as [LifecycleState] values. */
internal class AppLifecycleEventProvider : LifecycleObserver {

    /**
     * Read synchronously on every event, so if unset the handler throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dispatcherProvider: CoroutineDispatchers
    /**
     * Read only inside the launched coroutine, so if unset the failure happens there, not in the
     * handler.
     */
    lateinit var reducer: InfrastructureReducer

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        dispatchLifecycleEvent(LifecycleState.CREATED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        dispatchLifecycleEvent(LifecycleState.DESTROYED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        dispatchLifecycleEvent(LifecycleState.PAUSED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        dispatchLifecycleEvent(LifecycleState.RESUMED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        dispatchLifecycleEvent(LifecycleState.STARTED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        dispatchLifecycleEvent(LifecycleState.STOPPED)
    }

    private fun dispatchLifecycleEvent(state: LifecycleState) {
        // Each event launches its own coroutine in a fresh scope, so the handler returns before
        // the reducer runs, and this code does not order one dispatch against the next.
        CoroutineScope(dispatcherProvider.default).launch {
            reducer.dispatch(state)
        }
    }
}
