package com.veltavo.luna

/**
 * This interface provides a listener abstraction for state changes.
 *
 */
public interface StateListener {
    /**
     * Called when the state has changed.
     *
     * @param state The new state of the callback context.
     */
    fun onStateChanged(state: LunaState) {}
}
