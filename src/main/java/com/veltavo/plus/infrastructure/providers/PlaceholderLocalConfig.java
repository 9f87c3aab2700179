/*
 * Marker class that implements ConfigMarker and has no members of its own.
 */
package com.veltavo.plus.infrastructure.providers;

import com.veltavo.plus.data.local.config.ConfigMarker;

public final class PlaceholderLocalConfig implements ConfigMarker {}
