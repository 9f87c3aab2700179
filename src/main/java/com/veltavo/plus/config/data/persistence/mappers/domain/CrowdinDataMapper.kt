/*
 * Converts a stored Crowdin record into the domain CrowdinData by carrying over its distribution
 * id and nothing else.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.CrowdinDataStored
import com.veltavo.plus.config.domain.models.CrowdinData
import com.veltavo.plus.kotlin.mapper.Mapper

public class CrowdinDataMapper : Mapper<CrowdinDataStored, CrowdinData> {
    override fun map(param: CrowdinDataStored): CrowdinData {
        return CrowdinData(param.distributionId)
    }
}
