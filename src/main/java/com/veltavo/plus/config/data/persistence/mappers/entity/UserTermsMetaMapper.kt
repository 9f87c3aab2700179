package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.UserTermsMetaItemStored
import com.veltavo.plus.config.data.persistence.entities.UserTermsMetaItemEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps user terms meta item model class [UserTermsMetaItemStored] to the entity class [UserTermsMetaItemEntity].
 */
internal class UserTermsMetaMapper : Mapper<UserTermsMetaItemStored, UserTermsMetaItemEntity> {
    /**
     * Copies id and preSelected as they are; duplicate ids across items are neither merged nor
     * checked here.
     */
    override fun map(param: UserTermsMetaItemStored) = UserTermsMetaItemEntity(
        id = param.id,
        preSelected = param.preSelected
    )
}
