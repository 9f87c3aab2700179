/*
 * Converts a persisted QualityConfigEntity into QualityConfigStored by copying uhdNodeIdentifier,
 * the only field read, with its value unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.QualityConfigStored
import com.veltavo.plus.config.data.persistence.entities.QualityConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class QualityConfigEntityMapper : Mapper<QualityConfigEntity, QualityConfigStored> {

    override fun map(param: QualityConfigEntity): QualityConfigStored {
        return QualityConfigStored(
            uhdNodeIdentifier = param.uhdNodeIdentifier
        )
    }
}
