package com.veltavo.luna.infrastructure.datasources;

/**
 * Marker interface for data sources.
 */
public interface DataSource2 {
}
