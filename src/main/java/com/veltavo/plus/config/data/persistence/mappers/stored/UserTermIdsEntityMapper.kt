/*
 * Wraps the entity's communicationSettingsTermId as the sole constructor argument of
 * UserTermIdsStored. Its type matches the ids mapper that UserTermsConfigEntityMapper expects.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.UserTermIdsStored
import com.veltavo.plus.config.data.persistence.entities.UserTermIdsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class UserTermIdsEntityMapper : Mapper<UserTermIdsEntity, UserTermIdsStored> {
    override fun map(param: UserTermIdsEntity): UserTermIdsStored = UserTermIdsStored(param.communicationSettingsTermId)
}
