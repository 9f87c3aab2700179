/*
 * Converts stored version info into domain Versions, passing the minimum version first and the
 * recommended version second.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.VersionsStored
import com.veltavo.plus.config.domain.models.Versions
import com.veltavo.plus.kotlin.mapper.Mapper

public class VersionsMapper : Mapper<VersionsStored, Versions> {
    override fun map(param: VersionsStored): Versions {
        return Versions(param.minimumVersion, param.recommendedVersion)
    }
}
