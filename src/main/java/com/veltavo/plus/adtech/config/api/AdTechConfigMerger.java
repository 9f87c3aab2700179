/*
 * Declares how an AdTechConfig is merged into a general Config, with the merged Config as the
 * return value.
 */
package com.veltavo.plus.adtech.config.api;

import com.veltavo.plus.config.domain.models.AdTechConfig;
import com.veltavo.plus.config.domain.models.Config;

public interface AdTechConfigMerger {
    Config merge(Config config, AdTechConfig adTechConfig);
}
