package com.veltavo.plus.data.local.config;

import com.veltavo.plus.data.local.config.models.LocalConfig;

/**
 * Defines a single accessor that returns a LocalConfig from an implementing provider.
 */
public interface ConfigProvider {
    LocalConfig getConfig();
}
