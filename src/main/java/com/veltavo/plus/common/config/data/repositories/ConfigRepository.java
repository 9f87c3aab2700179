/*
 * Exposes one synchronous boolean switch through isEnabled.
 */
package com.veltavo.plus.common.config.data.repositories;

public interface ConfigRepository {
    boolean isEnabled();
}
