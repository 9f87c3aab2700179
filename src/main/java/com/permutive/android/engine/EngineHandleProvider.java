/*
 * Declares one accessor, getEngine, which returns a DeviceId.
 */
package com.permutive.android.engine;

public interface EngineHandleProvider {
    DeviceId getEngine();
}
