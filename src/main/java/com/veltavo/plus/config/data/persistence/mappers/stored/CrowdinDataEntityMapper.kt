/*
 * Maps a persisted CrowdinDataEntity to CrowdinDataStored by copying its distributionId.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.CrowdinDataStored
import com.veltavo.plus.config.data.persistence.entities.CrowdinDataEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class CrowdinDataEntityMapper : Mapper<CrowdinDataEntity, CrowdinDataStored> {

    override fun map(entity: CrowdinDataEntity): CrowdinDataStored {
        // The value is passed by position, so it fills the first constructor parameter of
        // CrowdinDataStored.
        return CrowdinDataStored(entity.distributionId)
    }
}
