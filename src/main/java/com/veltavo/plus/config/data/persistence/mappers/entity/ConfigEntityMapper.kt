/*
 * Assembles the top-level ConfigEntity from a stored config, handing the alias list and custom
 * config sections to their injected mappers.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.api.models.CustomConfigStored
import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.data.persistence.entities.AliasListConfigEntity
import com.veltavo.plus.config.data.persistence.entities.ConfigEntity
import com.veltavo.plus.config.data.persistence.entities.CustomConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class ConfigEntityMapper(
    private val aliasListConfigMapper: Mapper<AliasListConfigStored, AliasListConfigEntity>,
    private val customConfigMapper: Mapper<CustomConfigStored, CustomConfigEntity>
) :
    Mapper<SonicConfigStored, ConfigEntity> {
    /**
     * The first argument is the fixed value 0L for every config, and each section that is null in
     * the stored form stays null without its mapper being called.
     */
    override fun map(param: SonicConfigStored): ConfigEntity = ConfigEntity(
        0L,
        aliasList = param.aliasList?.let { aliasListConfigMapper.map(it) },
        customConfig = param.customConfig?.let { customConfigMapper.map(it) }
    )
}
