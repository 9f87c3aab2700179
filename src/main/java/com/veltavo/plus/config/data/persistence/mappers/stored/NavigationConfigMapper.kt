/*
 * Converts the NavigationConfig model into NavigationConfigStored in the same shape as
 * NavigationConfigEntityMapper. Dynamic menu items are handed one by one to DynamicMenuMapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.NavigationConfigStored
import com.veltavo.plus.data.model.NavigationConfig
import com.veltavo.plus.kotlin.mapper.Mapper

class NavigationConfigMapper(
    private val dynamicNavigationMapper: DynamicMenuMapper
) : Mapper<NavigationConfig, NavigationConfigStored> {
    override fun map(model: NavigationConfig): NavigationConfigStored {
        // A null dynamicMenu stays null. Otherwise the result holds one mapped item for each
        // source item, in the same order.
        return NavigationConfigStored(
            home = model.home,
            menu = model.menu,
            about = model.about,
            settings = model.settings,
            dynamicMenu = model.dynamicMenu?.map { dynamicMenuItemStored ->
                dynamicNavigationMapper.map(dynamicMenuItemStored)
            }
        )
    }
}
