/*
 * Defines a counter contract with one increment and one reset operation.
 */
package com.veltavo.plus.utils;

public interface Counter {
    void increment();

    void reset();
}
