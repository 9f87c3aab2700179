package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.UserTermIdsStored
import com.veltavo.plus.config.data.persistence.entities.UserTermIdsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 *  Maps user term ids model class [UserTermIdsStored] to the entity class [UserTermIdsEntity].
 */
internal class IdsMapper : Mapper<UserTermIdsStored, UserTermIdsEntity> {
    /**
     * Copies only communicationSettingsTermId; a new id added to the stored model is dropped
     * unless it is also added here and to the entity.
     */
    override fun map(param: UserTermIdsStored): UserTermIdsEntity {
        return UserTermIdsEntity(
            communicationSettingsTermId = param.communicationSettingsTermId
        )
    }
}
