/*
 * Converts a NavigationConfigStored into a NavigationConfigEntity: home, menu, about and settings
 * are copied directly, while each dynamic menu element goes through the injected
 * DynamicMenuMapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.NavigationConfigStored
import com.veltavo.plus.config.data.persistence.entities.NavigationConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class DynamicMenuEntityMapper(
    private val dynamicNavigationMapper: DynamicMenuMapper,
) : Mapper<NavigationConfigStored, NavigationConfigEntity> {
    override fun map(input: NavigationConfigStored): NavigationConfigEntity {
        // A null dynamicMenu stays null rather than becoming an empty list, and a present list
        // keeps its element order.
        return NavigationConfigEntity(
            home = input.home,
            menu = input.menu,
            about = input.about,
            settings = input.settings,
            dynamicMenu = input.dynamicMenu?.map { dynamicNavigationMapper.map(it) },
        )
    }
}
