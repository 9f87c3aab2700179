/*
 * Maps stored navigation settings to the domain NavigationConfig, copying the four plain fields
 * and converting each dynamic menu entry through the injected DynamicMenuMapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.NavigationConfigStored
import com.veltavo.plus.data.model.NavigationConfig
import com.veltavo.plus.kotlin.mapper.Mapper

class NavigationConfigMapper(private val dynamicMenuMapper: DynamicMenuMapper) : Mapper<NavigationConfigStored, NavigationConfig> {
    /**
     * A null dynamic menu list stays null, and an empty one yields an empty list.
     */
    override fun map(param: NavigationConfigStored) = NavigationConfig(
        home = param.home,
        menu = param.menu,
        about = param.about,
        settings = param.settings,
        dynamicMenu = param.dynamicMenu?.map { dynamicMenuMapper.map(it) }
    )
}
