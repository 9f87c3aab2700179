/*
 * Converts stored user term ids into the domain UserTermIds, carrying over the communication
 * settings term id as its single value.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.UserTermIdsStored
import com.veltavo.plus.config.domain.models.UserTermIds
import com.veltavo.plus.kotlin.mapper.Mapper

public class UserTermIdsMapper : Mapper<UserTermIdsStored, UserTermIds> {
    override fun map(param: UserTermIdsStored): UserTermIds {
        return UserTermIds(param.communicationSettingsTermId)
    }
}
