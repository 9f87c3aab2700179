/*
 * Converts a persisted OneTrustDataEntity into OneTrustDataStored by copying domainId and
 * storageLocation directly. The stored model therefore matches what OneTrustDataMapper builds from
 * the domain type.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.OneTrustDataStored
import com.veltavo.plus.config.data.persistence.entities.OneTrustDataEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class OneTrustEntityMapper : Mapper<OneTrustDataEntity, OneTrustDataStored> {
    override fun map(param: OneTrustDataEntity): OneTrustDataStored {
        return OneTrustDataStored(
            domainId = param.domainId,
            storageLocation = param.storageLocation
        )
    }
}
