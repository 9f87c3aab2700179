/*
 * Marker interface with no members.
 */
package com.veltavo.plus.presentation.utils;

public interface UtilityMarker {
}
