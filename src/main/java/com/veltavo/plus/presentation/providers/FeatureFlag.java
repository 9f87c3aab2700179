/*
 * Contract for a single on/off feature switch read through isEnabled.
 */
package com.veltavo.plus.presentation.providers;

public interface FeatureFlag {
    boolean isEnabled();
}
