/*
 * Copies the name and description of a stored content restriction level into a new domain level.
 * No other fields are read and nothing is checked.
 */
package com.veltavo.plus.profile.data.mappers

import com.veltavo.plus.business.profile.data.mappers.ProfileDataToDomainMapper
import com.veltavo.plus.business.profile.data.models.ContentRestrictionLevelStored
import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel

/**
 * Function to map data content restriction level to domain version
 * */
internal class BusinessContentRestrictionToDomainMapper : ProfileDataToDomainMapper {
    /**
     * Both values pass through unchanged, so an empty name or description stays empty in the
     * domain level.
     */
    override fun map(param: ContentRestrictionLevelStored): ContentRestrictionLevel {
        return ContentRestrictionLevel(
            name = param.name,
            description = param.description
        )
    }
}
