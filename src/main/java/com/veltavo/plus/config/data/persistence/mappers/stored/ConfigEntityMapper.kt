/*
 * Assembles a SonicConfigStored from a persisted ConfigEntity by handing its two nested parts to
 * the injected alias list and custom config mappers.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.api.models.CustomConfigStored
import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.data.persistence.entities.AliasListConfigEntity
import com.veltavo.plus.config.data.persistence.entities.ConfigEntity
import com.veltavo.plus.config.data.persistence.entities.CustomConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class ConfigEntityMapper(
    private val aliasListConfigMapper: Mapper<AliasListConfigEntity, AliasListConfigStored>,
    private val customConfigMapper: Mapper<CustomConfigEntity, CustomConfigStored>
) : Mapper<ConfigEntity, SonicConfigStored> {

    override fun map(entity: ConfigEntity): SonicConfigStored {
        // Each part goes through ?.let, so a missing alias list or custom config stays null in the
        // result and never reaches its mapper.
        return SonicConfigStored(
            aliasList = entity.aliasList?.let { aliasListConfigMapper.map(it) },
            customConfig = entity.customConfig?.let { customConfigMapper.map(it) }
        )
    }
}
