/*
 * Turns a persisted DynamicMenuEntity into a DynamicMenuItemModel by copying id, name and url
 * directly. DynamicMenuMapper builds the same output type from the domain DynamicMenu.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.DynamicMenuItemModel
import com.veltavo.plus.config.data.persistence.entities.DynamicMenuEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class DynamicMenuEntityMapper : Mapper<DynamicMenuEntity, DynamicMenuItemModel> {
    override fun map(param: DynamicMenuEntity): DynamicMenuItemModel {
        return DynamicMenuItemModel(
            id = param.id,
            name = param.name,
            url = param.url
        )
    }
}
