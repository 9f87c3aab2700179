/*
 * A final class with no members of its own, so it cannot be subclassed.
 */
package com.veltavo.luna.mappers;

public final class MapperUtils {
}
