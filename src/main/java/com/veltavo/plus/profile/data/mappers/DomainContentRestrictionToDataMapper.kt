/*
 * Turns a domain content restriction level back into its business-layer stored form by copying the
 * name and description. It is the reverse of BusinessContentRestrictionToDomainMapper.
 */
package com.veltavo.plus.profile.data.mappers

import com.veltavo.plus.business.profile.data.mappers.ProfileDomainToDataMapper
import com.veltavo.plus.business.profile.data.models.ContentRestrictionLevelStored
import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel

/**
 * Mapper for domain to business content restriction level entity
 * */
internal class DomainContentRestrictionToDataMapper : ProfileDomainToDataMapper {
    /**
     * Nothing is validated here, so whatever values the domain level holds are stored.
     */
    override fun map(param: ContentRestrictionLevel): ContentRestrictionLevelStored {
        return ContentRestrictionLevelStored(
            name = param.name,
            description = param.description
        )
    }
}
