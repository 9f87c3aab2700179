/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package com.veltavo.plus.data.local.config;

public interface ConfigMarker {
}
