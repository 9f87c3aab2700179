package com.veltavo.adtech.core.models;

/**
 * Marker interface for ad tracking models.
 */
public interface ModelMarker {
}
