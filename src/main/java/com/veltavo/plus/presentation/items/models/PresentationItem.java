/*
 * Marker interface with no members for presentation items.
 */
package com.veltavo.plus.presentation.items.models;

public interface PresentationItem {
}
