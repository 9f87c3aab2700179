/*
 * Builds a storage-layer content restriction entity from the business-layer stored level by
 * copying the name and description. Its type matches the nested mapper that
 * BusinessProfileToEntityMapper takes.
 */
package com.veltavo.plus.profile.data.mappers

import com.veltavo.plus.business.profile.data.models.ContentRestrictionLevelStored
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.profile.data.models.ContentRestrictionLevelEntity

/**
 * Mapper to convert [ContentRestrictionLevelStored] from business layer to storage layer
 * */
internal class ContentRestrictionEntityMapper : Mapper<ContentRestrictionLevelStored, ContentRestrictionLevelEntity> {
    override fun map(
        model: ContentRestrictionLevelStored
    ): ContentRestrictionLevelEntity = ContentRestrictionLevelEntity(
        name = model.name,
        description = model.description
    )
}
