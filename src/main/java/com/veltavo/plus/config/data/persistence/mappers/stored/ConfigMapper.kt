/*
 * Converts the domain Config into SonicConfigStored, the same target that ConfigEntityMapper
 * builds from the entity. Both nested parts are handed to mappers passed into the constructor.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.api.models.CustomConfigStored
import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.domain.models.AliasListConfig
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.config.domain.models.CustomConfig
import com.veltavo.plus.kotlin.mapper.Mapper

class ConfigMapper(
    customConfigDomainToStoredMapper: Mapper<CustomConfig, CustomConfigStored>,
    aliasListDomainToStoredMapper: Mapper<AliasListConfig, AliasListConfigStored>
) : Mapper<Config, SonicConfigStored> {

    /**
     * The constructor parameters are kept under the shorter names that map uses.
     */
    private val customConfigMapper = customConfigDomainToStoredMapper

    private val aliasListConfigMapper = aliasListDomainToStoredMapper

    override fun map(model: Config): SonicConfigStored {
        // The alias list goes through ?.let and stays null when absent. The customConfig goes
        // through plain let, so it is passed to its mapper every time.
        return SonicConfigStored(
            aliasList = model.aliasList?.let { aliasListConfig ->
                aliasListConfigMapper.map(aliasListConfig)
            },
            customConfig = model.customConfig.let { customConfig ->
                customConfigMapper.map(customConfig)
            }
        )
    }
}
