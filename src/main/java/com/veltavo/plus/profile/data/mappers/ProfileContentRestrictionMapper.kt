/*
 * Reads a storage-layer content restriction entity back into the business-layer stored level by
 * copying the name and description. Its type matches the nested mapper that
 * ProfileEntityToBusinessMapper takes.
 */
package com.veltavo.plus.profile.data.mappers

import com.veltavo.plus.business.profile.data.models.ContentRestrictionLevelStored
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.profile.data.models.ContentRestrictionLevelEntity

/**
 * Mapper to map storage to business content restriction level
 * */
internal class ProfileContentRestrictionMapper : Mapper<ContentRestrictionLevelEntity, ContentRestrictionLevelStored> {
    override fun map(
        entity: ContentRestrictionLevelEntity
    ): ContentRestrictionLevelStored = ContentRestrictionLevelStored(
        name = entity.name,
        description = entity.description
    )
}
