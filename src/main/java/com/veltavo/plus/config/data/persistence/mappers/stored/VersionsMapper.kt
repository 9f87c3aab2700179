/*
 * Builds the stored versions model from the domain Versions, copying the minimum and recommended
 * versions exactly as VersionsEntityMapper does for the persisted entity.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.VersionsStored
import com.veltavo.plus.config.domain.models.Versions
import com.veltavo.plus.kotlin.mapper.Mapper

internal class VersionsMapper : Mapper<Versions, VersionsStored> {
    override fun map(param: Versions) = VersionsStored(
        minimumVersion = param.minimumVersion,
        recommendedVersion = param.recommendedVersion
    )
}
