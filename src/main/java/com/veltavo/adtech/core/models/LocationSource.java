/*
 * Enumerates two location sources that carry nothing beyond their names.
 */
package com.veltavo.adtech.core.models;

public enum LocationSource {
    WISTERIA, GPS
}
