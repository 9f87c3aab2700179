/*
 * Log entry that also carries a typed context value.
 */
package com.veltavo.olof;

public interface ContextLogEntry<T> extends LogEntry {
    T getContext();
}
