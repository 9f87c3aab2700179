/*
 * Stores the distribution id from CrowdinDataStored in a CrowdinDataEntity, passing the value
 * through unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.CrowdinDataStored
import com.veltavo.plus.config.data.persistence.entities.CrowdinDataEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class IdEntityMapper : Mapper<CrowdinDataStored, CrowdinDataEntity> {
    override fun map(param: CrowdinDataStored) = CrowdinDataEntity(
        distributionId = param.distributionId
    )
}
