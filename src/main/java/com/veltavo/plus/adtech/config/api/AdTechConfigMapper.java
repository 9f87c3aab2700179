/*
 * Names a Mapper from a general Config to an AdTechConfig, declaring no members of its own.
 */
package com.veltavo.plus.adtech.config.api;

import com.veltavo.plus.config.domain.models.AdTechConfig;
import com.veltavo.plus.config.domain.models.Config;
import com.veltavo.plus.kotlin.mapper.Mapper;

public interface AdTechConfigMapper extends Mapper<Config, AdTechConfig> {
}
