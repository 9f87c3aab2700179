/*
 * Callback contract that receives a changed id string.
 */
package com.veltavo.android.events;

public interface SessionStateUpdater {
    void idChanged(String id);
}
