/*
 * Builds the domain QualityConfig from its stored form by copying the UHD node identifier, the one
 * field passed.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.QualityConfigStored
import com.veltavo.plus.data.model.QualityConfig
import com.veltavo.plus.kotlin.mapper.Mapper

internal class QualityConfigMapper : Mapper<QualityConfigStored, QualityConfig> {

    override fun map(param: QualityConfigStored) = QualityConfig(
        uhdNodeIdentifier = param.uhdNodeIdentifier
    )
}
