package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.api.models.CustomConfigStored
import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.domain.models.AliasListConfig
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.config.domain.models.CustomConfig
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Assembles the domain [Config] from the stored custom config and the stored alias list.
 * A missing custom config falls back to a default [CustomConfig].
 */
public class ConfigMapper(
    private val customConfigMapper: Mapper<CustomConfigStored, CustomConfig>,
    private val aliasListMapper: Mapper<AliasListConfigStored, AliasListConfig>
) : Mapper<SonicConfigStored, Config> {

    /**
     * A missing alias list stays null, but a missing custom config becomes a default CustomConfig,
     * so callers always get a non-null custom config. The stored sub-object mappers are only
     * invoked when their input is present.
     */
    override fun map(param: SonicConfigStored): Config =
        Config(
            aliasList = param.aliasList?.let(aliasListMapper::map),
            customConfig = (param.customConfig?.let(customConfigMapper::map) ?: CustomConfig())
        )
}
