/*
 * Supplies an AppMetadata value on demand through a single synchronous getter.
 */
package com.veltavo.videoplayer.common.plugin;

public interface DataProvider {

    AppMetadata getData();
}
