/*
 * Copies the minimum and recommended version values from a persisted versions entity into the
 * stored model, without comparing the two.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.VersionsStored
import com.veltavo.plus.config.data.persistence.entities.VersionsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class VersionsEntityMapper : Mapper<VersionsEntity, VersionsStored> {
    override fun map(param: VersionsEntity) = VersionsStored(
        minimumVersion = param.minimumVersion,
        recommendedVersion = param.recommendedVersion
    )
}
