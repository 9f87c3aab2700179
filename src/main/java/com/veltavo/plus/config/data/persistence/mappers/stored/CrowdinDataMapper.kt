/*
 * Maps the domain CrowdinData to the same CrowdinDataStored that CrowdinDataEntityMapper builds,
 * carrying only distributionId across.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.CrowdinDataStored
import com.veltavo.plus.config.domain.models.CrowdinData
import com.veltavo.plus.kotlin.mapper.Mapper

class CrowdinDataMapper : Mapper<CrowdinData, CrowdinDataStored> {

    override fun map(model: CrowdinData): CrowdinDataStored {
        return CrowdinDataStored(
            distributionId = model.distributionId
        )
    }
}
