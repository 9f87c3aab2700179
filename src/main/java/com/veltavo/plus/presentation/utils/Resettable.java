/*
 * Contract with a single argument-free reset operation.
 */
package com.veltavo.plus.presentation.utils;

public interface Resettable {
    void reset();
}
