/*
 * Copies the OneTrust domainId and storageLocation from a OneTrustDataStored into a new
 * OneTrustDataEntity, field for field, with no other data carried over.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.OneTrustDataStored
import com.veltavo.plus.config.data.persistence.entities.OneTrustDataEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class PairEntityMapper2 : Mapper<OneTrustDataStored, OneTrustDataEntity> {
    override fun map(input: OneTrustDataStored): OneTrustDataEntity {
        return OneTrustDataEntity(
            domainId = input.domainId,
            storageLocation = input.storageLocation,
        )
    }
}
