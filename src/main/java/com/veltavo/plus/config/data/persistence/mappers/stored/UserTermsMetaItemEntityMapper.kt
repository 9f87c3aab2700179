/*
 * Converts a persisted UserTermsMetaItemEntity into UserTermsMetaItemStored, copying id and
 * preSelected unchanged. Its input and output types match the metaMapper taken by
 * UserTermsConfigEntityMapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.UserTermsMetaItemStored
import com.veltavo.plus.config.data.persistence.entities.UserTermsMetaItemEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class UserTermsMetaItemEntityMapper : Mapper<UserTermsMetaItemEntity, UserTermsMetaItemStored> {
    override fun map(param: UserTermsMetaItemEntity): UserTermsMetaItemStored {
        return UserTermsMetaItemStored(
            id = param.id,
            preSelected = param.preSelected
        )
    }
}
