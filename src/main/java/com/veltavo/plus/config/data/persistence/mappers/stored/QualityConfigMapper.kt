/*
 * Converts a QualityConfig into its stored form, carrying over only the uhdNodeIdentifier value
 * and nothing else from the source object.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.QualityConfigStored
import com.veltavo.plus.data.model.QualityConfig
import com.veltavo.plus.kotlin.mapper.Mapper

class QualityConfigMapper : Mapper<QualityConfig, QualityConfigStored> {
    override fun map(param: QualityConfig) = QualityConfigStored(
        uhdNodeIdentifier = param.uhdNodeIdentifier
    )
}
