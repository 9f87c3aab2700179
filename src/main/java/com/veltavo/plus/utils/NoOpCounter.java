/*
 * Implements the counter contract with empty methods, so every call does nothing.
 */
package com.veltavo.plus.utils;

public final class NoOpCounter implements Counter {
    @Override
    public void increment() {
    }

    @Override
    public void reset() {
    }
}
