/*
 * Models a component's load lifecycle as sealed state objects, each reacting to an event by
 * passing its successor to the listener's register. The five open handlers default to doing
 * nothing, so a state registers nothing for an event it does not override. A request moves Idle or
 * Reloading into a Settled variant chosen by refresh type. Settled returns to Idle on load or goes
 * to Reloading on finish. Requested and Finished move to Ready on request, and Ready goes to Idle
 * on load or Finished on finish. Toggling, Resuming and RequestStarted lead into the request path.
 */
package com.veltavo.luna

import com.veltavo.luna.LunaListener as StateCallback
import com.veltavo.luna.templateengine.ComponentTemplate

sealed class LunaState {
    /**
     * These grouped states share one pair of handlers: after a load each registers Idle, and after
     * a finish each registers Reloading; the super calls reach the base no-ops.
     */
    sealed class Settled : LunaState() {
        object Refreshing : Settled()
        object Paginating : Settled()
        object Filtering : Settled()

        override fun onLoad(stateCallback: StateCallback) {
            super.onLoad(stateCallback)
            stateCallback.register(Idle)
        }

        override fun onFinish(stateCallback: StateCallback) {
            super.onFinish(stateCallback)
            stateCallback.register(Reloading)
        }
    }

    object Idle : LunaState() {
        /**
         * The when is an expression, so it must cover every RefreshType; for example, PAGINATION
         * registers Settled.Paginating.
         */
        override fun onRequest(stateCallback: StateCallback, refreshType: ComponentTemplate.RefreshType) {
            stateCallback.register(
                when (refreshType) {
                    ComponentTemplate.RefreshType.REFRESH -> Settled.Refreshing
                    ComponentTemplate.RefreshType.PAGINATION -> Settled.Paginating
                    ComponentTemplate.RefreshType.FILTER -> Settled.Filtering
                }
            )
        }
    }

    object Resumed : LunaState() {
        /**
         * Ignores requestType: a PAGINATION or FILTER request still registers Settled.Refreshing.
         */
        override fun onRequest(stateCallback: StateCallback, requestType: ComponentTemplate.RefreshType) {
            stateCallback.register(Settled.Refreshing)
        }
    }

    object Resuming : LunaState() {
        override fun onRefresh(stateCallback: StateCallback, requestUpdateCallback: () -> Unit) {
            // Registers Resumed before invoking requestUpdateCallback, so the callback runs after
            // the transition.
            stateCallback.register(Resumed)
            requestUpdateCallback()
        }
    }

    object Reloading : LunaState() {
        /**
         * Uses the same type-to-state mapping as Idle.
         */
        override fun onRequest(stateCallback: StateCallback, refreshType: ComponentTemplate.RefreshType) {
            stateCallback.register(
                when (refreshType) {
                    ComponentTemplate.RefreshType.REFRESH -> Settled.Refreshing
                    ComponentTemplate.RefreshType.PAGINATION -> Settled.Paginating
                    ComponentTemplate.RefreshType.FILTER -> Settled.Filtering
                }
            )
        }
    }

    object RequestStarted : LunaState() {
        override fun onRefresh(stateCallback: StateCallback, requestUpdateCallback: () -> Unit) {
            // Registers Requested before requestUpdateCallback runs, so the callback sees the new
            // state already passed on.
            stateCallback.register(Requested)
            requestUpdateCallback()
        }
    }
    /**
     * Default no-op handlers; each state object overrides only the events it reacts to.
     */
    open fun onRequest(stateCallback: StateCallback, requestType: ComponentTemplate.RefreshType) {}
    open fun onRefresh(stateCallback: StateCallback, requestUpdateCallback: () -> Unit) {}
    open fun onLoad(stateCallback: StateCallback) {}
    open fun onToggle(enabled: Boolean, stateCallback: StateCallback) {}
    open fun onFinish(stateCallback: StateCallback) {}

    object Requested : LunaState() {
        override fun onRequest(stateCallback: StateCallback, requestType: ComponentTemplate.RefreshType) {
            stateCallback.register(Ready)
        }
    }

    object Ready : LunaState() {
        override fun onLoad(stateCallback: StateCallback) {
            stateCallback.register(Idle)
        }

        override fun onFinish(stateCallback: StateCallback) {
            super.onFinish(stateCallback)
            stateCallback.register(Finished)
        }
    }

    object Finished : LunaState() {
        override fun onRequest(stateCallback: StateCallback, requestType: ComponentTemplate.RefreshType) {
            stateCallback.register(Ready)
        }
    }
    object Toggling : LunaState() {
        override fun onToggle(enabled: Boolean, stateCallback: StateCallback) {
            // When enabled is true this registers RequestStarted, and when it is false it
            // registers Idle.
            if (enabled) stateCallback.register(RequestStarted)
            else stateCallback.register(Idle)
        }
    }
}
