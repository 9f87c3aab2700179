/*
 * Copies the stored domain id and storage location into the domain OneTrustData model without
 * changing either value.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.OneTrustDataStored
import com.veltavo.plus.config.domain.models.OneTrustData
import com.veltavo.plus.kotlin.mapper.Mapper

class OneTrustDataMapper : Mapper<OneTrustDataStored, OneTrustData> {
    override fun map(param: OneTrustDataStored): OneTrustData {
        return OneTrustData(
            domainId = param.domainId,
            storageLocation = param.storageLocation
        )
    }
}
