/*
 * Data-source interface for GI with no members to implement.
 */
package com.veltavo.plus.gi.data.datasources;

public interface GiDataSource {
}
