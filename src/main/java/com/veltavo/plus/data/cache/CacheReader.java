/*
 * Reads a cached value, returned as an untyped Object for callers to interpret.
 */
package com.veltavo.plus.data.cache;

public interface CacheReader {
    Object read();
}
