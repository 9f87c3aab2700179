/*
 * Copies the stored minimum and recommended versions unchanged into a VersionsEntity, with no
 * defaults, checks or conversion applied to either value.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.VersionsStored
import com.veltavo.plus.config.data.persistence.entities.VersionsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class PairEntityMapper : Mapper<VersionsStored, VersionsEntity> {
    override fun map(param: VersionsStored): VersionsEntity {
        return VersionsEntity(
            minimumVersion = param.minimumVersion,
            recommendedVersion = param.recommendedVersion,
        )
    }
}
