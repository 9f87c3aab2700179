/*
 * Converts domain OneTrustData into OneTrustDataStored, copying domainId and storageLocation
 * unchanged. OneTrustEntityMapper produces the same stored type from the entity.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.OneTrustDataStored
import com.veltavo.plus.config.domain.models.OneTrustData
import com.veltavo.plus.kotlin.mapper.Mapper

class OneTrustDataMapper : Mapper<OneTrustData, OneTrustDataStored> {
    override fun map(param: OneTrustData): OneTrustDataStored {
        return OneTrustDataStored(
            domainId = param.domainId,
            storageLocation = param.storageLocation
        )
    }
}
