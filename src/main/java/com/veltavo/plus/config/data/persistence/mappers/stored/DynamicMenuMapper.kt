/*
 * Turns a domain DynamicMenu into a DynamicMenuItemModel by copying id, name and url unchanged.
 * The result is the same model that DynamicMenuEntityMapper builds from stored entities.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.DynamicMenuItemModel
import com.veltavo.plus.config.domain.models.DynamicMenu
import com.veltavo.plus.kotlin.mapper.Mapper

class DynamicMenuMapper : Mapper<DynamicMenu, DynamicMenuItemModel> {
    override fun map(param: DynamicMenu): DynamicMenuItemModel {
        return DynamicMenuItemModel(
            id = param.id,
            name = param.name,
            url = param.url
        )
    }
}
