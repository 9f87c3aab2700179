/*
 * Converts one stored dynamic menu item into a domain DynamicMenu, copying its id, name and url
 * positionally in that order.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.DynamicMenuItemModel
import com.veltavo.plus.config.domain.models.DynamicMenu
import com.veltavo.plus.kotlin.mapper.Mapper

public class DynamicMenuMapper : Mapper<DynamicMenuItemModel, DynamicMenu> {
    override fun map(param: DynamicMenuItemModel): DynamicMenu {
        return DynamicMenu(param.id, param.name, param.url)
    }
}
