/*
 * Converts the domain UserTermIds model into UserTermIdsStored by copying
 * communicationSettingsTermId unchanged. It is the only value set on the result.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.UserTermIdsStored
import com.veltavo.plus.config.domain.models.UserTermIds
import com.veltavo.plus.kotlin.mapper.Mapper

class UserTermIdsMapper : Mapper<UserTermIds, UserTermIdsStored> {
    override fun map(model: UserTermIds): UserTermIdsStored {
        return UserTermIdsStored(
            communicationSettingsTermId = model.communicationSettingsTermId
        )
    }
}
