/*
 * Converts a persisted NavigationConfigEntity into NavigationConfigStored. Four values are copied
 * directly, and each dynamic menu item is converted by the injected DynamicMenuEntityMapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.NavigationConfigStored
import com.veltavo.plus.config.data.persistence.entities.NavigationConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class NavigationConfigEntityMapper(
    private val dynamicMenuEntityToStoredMapper: DynamicMenuEntityMapper
) : Mapper<NavigationConfigEntity, NavigationConfigStored> {
    override fun map(entity: NavigationConfigEntity): NavigationConfigStored {
        // A null dynamicMenu stays null and an empty list gives an empty list. Items keep their
        // order, because map walks the list from start to end.
        return NavigationConfigStored(
            home = entity.home,
            menu = entity.menu,
            about = entity.about,
            settings = entity.settings,
            dynamicMenu = entity.dynamicMenu?.map { dynamicMenuItemStored ->
                dynamicMenuEntityToStoredMapper.map(dynamicMenuItemStored)
            }
        )
    }
}
