/*
 * Supplies configuration as a Dims value through one getter.
 */
package com.veltavo.adtech.core.services;

import com.veltavo.adtech.common.Dims;

public interface ConfigSource {
    Dims getConfig();
}
