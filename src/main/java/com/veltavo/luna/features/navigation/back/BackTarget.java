package com.veltavo.luna.features.navigation.back;

/**
 * Marker interface for back navigation targets.
 */
public interface BackTarget {
}
