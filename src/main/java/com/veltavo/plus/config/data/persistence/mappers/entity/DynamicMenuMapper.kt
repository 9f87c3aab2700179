package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.DynamicMenuItemModel
import com.veltavo.plus.config.data.persistence.entities.DynamicMenuEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps dynamic menu item model class [DynamicMenuItemModel] to the entity class [DynamicMenuEntity].
 */
class DynamicMenuMapper : Mapper<DynamicMenuItemModel, DynamicMenuEntity> {
    /**
     * A one to one copy of id, name and url; nothing is validated or defaulted, so empty or
     * missing values pass through unchanged.
     */
    override fun map(param: DynamicMenuItemModel): DynamicMenuEntity {
        return DynamicMenuEntity(
            id = param.id,
            name = param.name,
            url = param.url
        )
    }
}
