/*
 * Carries the UHD node identifier from stored quality settings into a QualityConfigEntity; it is
 * the one value the entity receives here.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.QualityConfigStored
import com.veltavo.plus.config.data.persistence.entities.QualityConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class SingleValueEntityMapper : Mapper<QualityConfigStored, QualityConfigEntity> {
    override fun map(param: QualityConfigStored) = QualityConfigEntity(
        uhdNodeIdentifier = param.uhdNodeIdentifier
    )
}
