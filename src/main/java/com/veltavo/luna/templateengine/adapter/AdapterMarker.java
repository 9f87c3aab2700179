package com.veltavo.luna.templateengine.adapter;

/**
 * Marker interface for adapters.
 */
public interface AdapterMarker {

}
