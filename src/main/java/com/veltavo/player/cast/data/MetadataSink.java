/*
 * Contract for receiving a map of extra custom metadata, keyed by string, with values of any type.
 */
package com.veltavo.player.cast.data;

import java.util.Map;

public interface MetadataSink {
    void updateMetadata(Map<String, ? extends Object> extraCustomData);
}
